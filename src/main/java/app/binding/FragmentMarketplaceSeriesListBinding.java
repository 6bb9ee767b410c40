/*
 * Inflates the marketplace series list layout and binds its ConstraintLayout root and fifteen
 * required descendants. These are an app bar and toolbar, the rides list inside a swipe container,
 * two empty or error views, a filter tutorial view, three filter text views, a shimmer container,
 * a frame named transparentDisableView, and a second empty panel with its text and a button. Both
 * inflate overloads end in bind, which looks each ID up in field order and fails fast with a
 * NullPointerException naming the first one it cannot find. The constructor only stores
 * references, so a binding either holds every view or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.seriesRidesList.ui.empty.MarketplaceSeriesEmptyView;
import com.teltanix.driver.marketplace.singleRidesList.ui.filterTutorial.FilterTutorialView;
import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_marketplace_series_list.xml. */
public final class FragmentMarketplaceSeriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Has the same ConstraintLayout type as the root, but it is a separate descendant found by its
   * own ID and is not the root.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final PaddingResistantRecyclerView availableRidesList;

  @NonNull
  public final SwipeRefreshLayout availableRidesSwipeContainer;

  @NonNull
  public final ErrorEmptyView availableRidesErrorEmptyView;

  @NonNull
  public final MarketplaceSeriesEmptyView marketplaceEmptyView;

  @NonNull
  public final FilterTutorialView filterTutorialView;

  /**
   * The three filter controls share the MaterialTextView type, so the constructor call in bind
   * must keep them in parameter order, because the compiler cannot catch two of them being
   * swapped.
   */
  @NonNull
  public final MaterialTextView distanceFilterButton;

  @NonNull
  public final MaterialTextView timeFilterButton;

  @NonNull
  public final MaterialTextView sortFilterButton;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  @NonNull
  public final FrameLayout transparentDisableView;

  /**
   * A LinearLayout that is distinct from marketplaceEmptyView. Both are required and both are
   * bound.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Button updateButton;

  private FragmentMarketplaceSeriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout toolbarLayout,
      @NonNull PaddingResistantRecyclerView availableRidesList,
      @NonNull SwipeRefreshLayout availableRidesSwipeContainer,
      @NonNull ErrorEmptyView availableRidesErrorEmptyView,
      @NonNull MarketplaceSeriesEmptyView marketplaceEmptyView,
      @NonNull FilterTutorialView filterTutorialView,
      @NonNull MaterialTextView distanceFilterButton, @NonNull MaterialTextView timeFilterButton,
      @NonNull MaterialTextView sortFilterButton, @NonNull ShimmerFrameLayout shimmerCards,
      @NonNull FrameLayout transparentDisableView, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyText, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.availableRidesList = availableRidesList;
    this.availableRidesSwipeContainer = availableRidesSwipeContainer;
    this.availableRidesErrorEmptyView = availableRidesErrorEmptyView;
    this.marketplaceEmptyView = marketplaceEmptyView;
    this.filterTutorialView = filterTutorialView;
    this.distanceFilterButton = distanceFilterButton;
    this.timeFilterButton = timeFilterButton;
    this.sortFilterButton = sortFilterButton;
    this.shimmerCards = shimmerCards;
    this.transparentDisableView = transparentDisableView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketplaceSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketplaceSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketplace_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketplaceSeriesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, and the first null breaks out with id still set
    // to that view's ID. For example, if toolbarLayout is absent, appBar is found, id becomes
    // R.id.toolbarLayout, the break fires, and the remaining thirteen views are never searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.availableRidesList;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of another class with this ID raises ClassCastException here instead of
      // being reported as missing.
      PaddingResistantRecyclerView availableRidesList = ViewBindings.findChildViewById(rootView,
          id);
      if (availableRidesList == null) {
        break missingId;
      }

      id = R.id.availableRidesSwipeContainer;
      SwipeRefreshLayout availableRidesSwipeContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (availableRidesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.availableRidesErrorEmptyView;
      ErrorEmptyView availableRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.marketplaceEmptyView;
      MarketplaceSeriesEmptyView marketplaceEmptyView = ViewBindings.findChildViewById(rootView,
          id);
      if (marketplaceEmptyView == null) {
        break missingId;
      }

      id = R.id.filterTutorialView;
      FilterTutorialView filterTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (filterTutorialView == null) {
        break missingId;
      }

      id = R.id.distanceFilterButton;
      MaterialTextView distanceFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterButton == null) {
        break missingId;
      }

      id = R.id.timeFilterButton;
      MaterialTextView timeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterButton == null) {
        break missingId;
      }

      id = R.id.sortFilterButton;
      MaterialTextView sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
        break missingId;
      }

      id = R.id.shimmerCards;
      ShimmerFrameLayout shimmerCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCards == null) {
        break missingId;
      }

      id = R.id.transparentDisableView;
      FrameLayout transparentDisableView = ViewBindings.findChildViewById(rootView, id);
      if (transparentDisableView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, and the cast also requires the
      // layout root to be a ConstraintLayout.
      return new FragmentMarketplaceSeriesListBinding((ConstraintLayout) rootView, appBar,
          toolbarLayout, availableRidesList, availableRidesSwipeContainer,
          availableRidesErrorEmptyView, marketplaceEmptyView, filterTutorialView,
          distanceFilterButton, timeFilterButton, sortFilterButton, shimmerCards,
          transparentDisableView, emptyView, emptyText, updateButton);
    }
    // Reachable only through a break. It converts the last tried ID to its resource name so the
    // message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
