/*
 * Wraps an inflated rides-list screen in an object whose 18 public final fields point at its named
 * child views, plus the private root. A binding is built in one of two ways. Either overload of
 * inflate creates the layout and ends in bind, or a caller passes an already inflated view
 * straight to bind. bind looks up each child id in a fixed order and then either returns a binding
 * with every reference filled or throws naming the first absent id, so a partly filled binding
 * never exists. Once built, the binding holds no state beyond these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.seriesRidesList.ui.empty.MarketplaceSeriesEmptyView;
import com.teltanix.driver.marketplace.singleRidesList.ui.filterTutorial.FilterTutorialView;

import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing the concrete layout.
 * Every field is final and is set once by the private constructor.
 */
public final class AvailableRidesBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final PaddingResistantRecyclerView ridesList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final MaterialTextView distanceFilterButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FilterTutorialView filterTutorialView;

  @NonNull
  public final MarketplaceSeriesEmptyView marketplaceEmptyView;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  @NonNull
  public final MaterialTextView sortFilterButton;

  @NonNull
  public final MaterialTextView timeFilterButton;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final Space toolbarSpacer;

  @NonNull
  public final FrameLayout transparentDisableView;

  @NonNull
  public final Button updateButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself checks nothing.
   */
  private AvailableRidesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppBarLayout appBar,
      @NonNull ErrorEmptyView errorEmptyView, @NonNull PaddingResistantRecyclerView ridesList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull MaterialTextView distanceFilterButton, @NonNull TextView emptyText,
      @NonNull LinearLayout emptyView, @NonNull FilterTutorialView filterTutorialView,
      @NonNull MarketplaceSeriesEmptyView marketplaceEmptyView,
      @NonNull ShimmerFrameLayout shimmerCards, @NonNull MaterialTextView sortFilterButton,
      @NonNull MaterialTextView timeFilterButton, @NonNull ConstraintLayout toolbarLayout,
      @NonNull Space toolbarSpacer, @NonNull FrameLayout transparentDisableView,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.appBar = appBar;
    this.errorEmptyView = errorEmptyView;
    this.ridesList = ridesList;
    this.swipeContainer = swipeContainer;
    this.coordinatorContainer = coordinatorContainer;
    this.distanceFilterButton = distanceFilterButton;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.filterTutorialView = filterTutorialView;
    this.marketplaceEmptyView = marketplaceEmptyView;
    this.shimmerCards = shimmerCards;
    this.sortFilterButton = sortFilterButton;
    this.timeFilterButton = timeFilterButton;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSpacer = toolbarSpacer;
    this.transparentDisableView = transparentDisableView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes cannot be resolved against a container, so the
   * root comes back without container layout params and unattached.
   */
  @NonNull
  public static AvailableRidesBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are generated for that
   * container, and always with attach set to false. Attaching happens afterwards through addView,
   * so the returned binding wraps the inflated root rather than the parent. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static AvailableRidesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marketplace_series_list, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change the lookups, since they search only beneath root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from the same layout, including one produced elsewhere. The lookups
   * stop at the first null. For example, if emptyTv were absent, the seven earlier lookups
   * succeed, id holds R.id.emptyTv, the exception reports that name, and later ids go unchecked.
   */
  @NonNull
  public static AvailableRidesBinding2 bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup a single exit: break skips the return, and
    // control falls to the throw below with id still set to the failing lookup.
    missingId: {
      id = R.id.availableCollapsingToolbar;
      // findChildViewById searches only below rootView and returns null rather than throwing when
      // no view carries the id. Its generic result is cast to the declared type, so a view of an
      // unrelated class under this id fails here with ClassCastException instead.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.availableRidesAppBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.availableRidesErrorEmptyView;
      ErrorEmptyView errorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.availableRidesList;
      PaddingResistantRecyclerView ridesList = ViewBindings.findChildViewById(rootView, id);
      if (ridesList == null) {
        break missingId;
      }

      id = R.id.availableRidesSwipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorContainer;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.distanceFilterButton;
      MaterialTextView distanceFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterButton == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filterTutorialView;
      FilterTutorialView filterTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (filterTutorialView == null) {
        break missingId;
      }

      id = R.id.marketplaceEmptyView;
      MarketplaceSeriesEmptyView marketplaceEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceEmptyView == null) {
        break missingId;
      }

      id = R.id.shimmerCards;
      ShimmerFrameLayout shimmerCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCards == null) {
        break missingId;
      }

      id = R.id.sortFilterButton;
      MaterialTextView sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
        break missingId;
      }

      id = R.id.timeFilterButton;
      MaterialTextView timeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSpacer;
      Space toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      id = R.id.transparentDisableView;
      FrameLayout transparentDisableView = ViewBindings.findChildViewById(rootView, id);
      if (transparentDisableView == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a ConstraintLayout; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new AvailableRidesBinding2((ConstraintLayout) rootView, collapsingToolbar, appBar,
          errorEmptyView, ridesList, swipeContainer, coordinatorContainer, distanceFilterButton,
          emptyText, emptyView, filterTutorialView, marketplaceEmptyView, shimmerCards,
          sortFilterButton, timeFilterButton, toolbarLayout, toolbarSpacer, transparentDisableView,
          updateButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the layout id in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here guarantees that every field of a returned binding is non-null, matching the
    // @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
