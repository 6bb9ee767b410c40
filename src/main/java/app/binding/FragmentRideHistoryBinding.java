/*
 * Holds typed references to the views of the ride-history layout: a shimmer container, a progress
 * bar, an error/empty view, and two views typed only as View. Both inflate methods create the tree
 * and hand its root to bind, which looks up each child by id and builds the holder, or throws
 * naming the first one missing. The root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_ride_history.xml. */
public final class FragmentRideHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ProgressBar rideHistoryProgressbar;

  @NonNull
  public final ErrorEmptyView rideHistoryErrorEmptyView;

  /**
   * This and rideHistoryRecycler are both plain View, so callers must cast them before using
   * anything beyond View methods.
   */
  @NonNull
  public final View rideHistorySwipeRefresh;

  @NonNull
  public final View rideHistoryRecycler;

  private FragmentRideHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ProgressBar rideHistoryProgressbar,
      @NonNull ErrorEmptyView rideHistoryErrorEmptyView, @NonNull View rideHistorySwipeRefresh,
      @NonNull View rideHistoryRecycler) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
    this.rideHistoryProgressbar = rideHistoryProgressbar;
    this.rideHistoryErrorEmptyView = rideHistoryErrorEmptyView;
    this.rideHistorySwipeRefresh = rideHistorySwipeRefresh;
    this.rideHistoryRecycler = rideHistoryRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor, and id then holds the failed id. For example,
    // it holds R.id.rideHistoryErrorEmptyView if shimmerContainer and the progress bar were found
    // but that view was not.
    missingId: {
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.rideHistoryProgressbar;
      ProgressBar rideHistoryProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rideHistoryProgressbar == null) {
        break missingId;
      }

      id = R.id.rideHistoryErrorEmptyView;
      ErrorEmptyView rideHistoryErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rideHistoryErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.rideHistorySwipeRefresh;
      View rideHistorySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rideHistorySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rideHistoryRecycler;
      View rideHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rideHistoryRecycler == null) {
        break missingId;
      }

      return new FragmentRideHistoryBinding((ConstraintLayout) rootView, shimmerContainer,
          rideHistoryProgressbar, rideHistoryErrorEmptyView, rideHistorySwipeRefresh,
          rideHistoryRecycler);
    }
    // Turns the int id into a package:id/entry name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
