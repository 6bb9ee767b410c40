/*
 * Binds the views of the activity_eligible_series_rides layout to typed fields so callers reach
 * them without their own lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind finds each of nine required children by id, in a fixed order, and passes them with
 * the root to the private constructor. The resulting object holds only final references and keeps
 * no other state. A layout lacking any of the nine ids makes bind throw instead of returning a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

/**
 * Each public field is set once, from bind, and is never null, because bind builds the object only
 * after every lookup has succeeded.
 */
public final class ActivityEligibleSeriesRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorEmptyView availableRidesErrorEmptyView;

  @NonNull
  public final PaddingResistantRecyclerView availableRidesList;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final Group emptyViews;

  @NonNull
  public final Toolbar groupListToolbar;

  @NonNull
  public final MaterialButton seeAllSeriesButton;

  @NonNull
  public final SwipeRefreshLayout seriesRidesSwipeContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ActivityEligibleSeriesRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorEmptyView availableRidesErrorEmptyView,
      @NonNull PaddingResistantRecyclerView availableRidesList, @NonNull TextView emptyHeader,
      @NonNull Group emptyViews, @NonNull Toolbar groupListToolbar,
      @NonNull MaterialButton seeAllSeriesButton,
      @NonNull SwipeRefreshLayout seriesRidesSwipeContainer,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.availableRidesErrorEmptyView = availableRidesErrorEmptyView;
    this.availableRidesList = availableRidesList;
    this.emptyHeader = emptyHeader;
    this.emptyViews = emptyViews;
    this.groupListToolbar = groupListToolbar;
    this.seeAllSeriesButton = seeAllSeriesButton;
    this.seriesRidesSwipeContainer = seriesRidesSwipeContainer;
    this.shimmerContainer = shimmerContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEligibleSeriesRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEligibleSeriesRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the next step. If attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_eligible_series_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEligibleSeriesRidesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Each lookup first stores its id in id, so after a break the variable holds the id of the
    // view that failed. Example: if emptyHeader is absent, id was set to R.id.emptyHeader just
    // before the check, and the remaining five lookups never run.
    missingId: {
      id = R.id.availableRidesErrorEmptyView;
      ErrorEmptyView availableRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.availableRidesList;
      PaddingResistantRecyclerView availableRidesList = ViewBindings.findChildViewById(rootView,
          id);
      if (availableRidesList == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      Group emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.groupListToolbar;
      Toolbar groupListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupListToolbar == null) {
        break missingId;
      }

      id = R.id.seeAllSeriesButton;
      MaterialButton seeAllSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllSeriesButton == null) {
        break missingId;
      }

      id = R.id.seriesRidesSwipeContainer;
      SwipeRefreshLayout seriesRidesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesRidesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even when all nine children were found.
      return new ActivityEligibleSeriesRidesBinding((ConstraintLayout) rootView,
          availableRidesErrorEmptyView, availableRidesList, emptyHeader, emptyViews,
          groupListToolbar, seeAllSeriesButton, seriesRidesSwipeContainer, shimmerContainer,
          toolbarTitle);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
