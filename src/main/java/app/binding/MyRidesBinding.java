/*
 * Wraps a layout rooted at a SwipeRefreshLayout and exposes its list, progress, shimmer,
 * empty-state and error views and a claim button as typed fields. Only bind is offered, so the
 * caller must already have the inflated tree. bind resolves each child once in a fixed order and
 * throws with the resource name of the first one absent. The root is exposed twice, through
 * getRoot() and through the swipeRefresh field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class MyRidesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Group emptyViews;

  @NonNull
  public final LinearProgressIndicator inlineProgressIndicator;

  @NonNull
  public final RecyclerView ridesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The constructor's parameter order differs from the order in which the fields are declared.
   * bind passes its arguments in parameter order, so the two must be kept in step when editing.
   */
  private MyRidesBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull Group emptyViews,
      @NonNull LinearProgressIndicator inlineProgressIndicator, @NonNull Button claimButton,
      @NonNull ErrorEmptyView errorEmptyView, @NonNull RecyclerView ridesList,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ShimmerFrameLayout shimmerCards) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.errorEmptyView = errorEmptyView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyViews = emptyViews;
    this.inlineProgressIndicator = inlineProgressIndicator;
    this.ridesList = ridesList;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.shimmerCards = shimmerCards;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRidesBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the view that caused the
    // failure.
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      // A constraintlayout Group is itself a View in the hierarchy, so it is found like any other
      // child.
      Group emptyViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.inlineProgressIndicator;
      // The cast fails with ClassCastException if the view with this id is not a
      // LinearProgressIndicator.
      LinearProgressIndicator inlineProgressIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (inlineProgressIndicator == null) {
        break missingId;
      }

      id = R.id.my_rides_claim_button;
      Button claimButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.my_rides_error_empty_view;
      ErrorEmptyView errorEmptyView = (ErrorEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.my_rides_list;
      RecyclerView ridesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ridesList == null) {
        break missingId;
      }

      id = R.id.my_rides_progressbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // swipeRefresh is the root itself, not a lookup, so it cannot be absent and needs no check.
      // This cast throws ClassCastException if the top view is of another type, before the root
      // cast below is reached.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.shimmerCards;
      ShimmerFrameLayout shimmerCards = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerCards == null) {
        break missingId;
      }

      return new MyRidesBinding((SwipeRefreshLayout) rootView, emptyImage, emptyText, emptyViews,
          inlineProgressIndicator, claimButton, errorEmptyView, ridesList, progressBar,
          swipeRefresh, shimmerCards);
    }
    // For example, if my_rides_list is absent, the message ends with that entry name and
    // shimmerCards is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
