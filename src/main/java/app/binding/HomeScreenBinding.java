/*
 * Wraps a home screen view tree whose FrameLayout root holds a swipe-refresh list, an error/empty
 * view with its background, a linear progress indicator and a shimmer placeholder. Only bind is
 * offered, so the caller supplies an already inflated root. bind checks each required child by ID
 * and fails on the first missing one. The root is stored twice, as rootView and as contentFrame,
 * so both fields refer to the same FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root: bind fills it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View errorViewBackground;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final ErrorEmptyView homeErrorView;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private HomeScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull View errorViewBackground, @NonNull RecyclerView homeRecyclerView,
      @NonNull ErrorEmptyView homeErrorView, @NonNull SwipeRefreshLayout homeSwipeRefresh,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.errorViewBackground = errorViewBackground;
    this.homeRecyclerView = homeRecyclerView;
    this.homeErrorView = homeErrorView;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.progressIndicator = progressIndicator;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure branch can name the view that was not found.
    int id;
    missingId: {
      id = R.id.errorViewBackground;
      View errorViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorViewBackground == null) {
        break missingId;
      }

      // The field names differ from the layout IDs used here, so homeRecyclerView, homeErrorView
      // and homeSwipeRefresh are found under homeRv, homeScreenErrorEmptyView and
      // homeSwipeContainer.
      id = R.id.homeRv;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeScreenErrorEmptyView;
      ErrorEmptyView homeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (homeErrorView == null) {
        break missingId;
      }

      id = R.id.homeSwipeContainer;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself serves as the content
      // frame; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.progressIndicator;
      // A view found under this ID but of another class fails the implicit cast on assignment,
      // before the null check is reached.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView and contentFrame are passed as the
      // same reference.
      return new HomeScreenBinding((FrameLayout) rootView, contentFrame, errorViewBackground,
          homeRecyclerView, homeErrorView, homeSwipeRefresh, progressIndicator, shimmerContainer);
    }
    // Example: with homeRv absent, the block exits right after the second lookup with id set to
    // R.id.homeRv, so the message reports that resource name and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
