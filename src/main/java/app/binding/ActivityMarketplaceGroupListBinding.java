/*
 * Inflates the activity_marketplace_group_list layout and gives typed access to its required child
 * views, rooted at a ConstraintLayout. Creation always runs through bind, which looks up seven
 * child ids in a fixed order. It either returns a fully populated binding or throws on the first
 * absent id, so no field of a returned instance is null. The inflate overloads differ only in
 * whether a parent is supplied and whether the root is added to it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class ActivityMarketplaceGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorEmptyView availableRidesErrorEmptyView;

  @NonNull
  public final PaddingResistantRecyclerView availableRidesList;

  @NonNull
  public final SwipeRefreshLayout expandedRidesSwipeContainer;

  @NonNull
  public final Toolbar groupListToolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  @NonNull
  public final MaterialTextView sortFilterButton;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMarketplaceGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorEmptyView availableRidesErrorEmptyView,
      @NonNull PaddingResistantRecyclerView availableRidesList,
      @NonNull SwipeRefreshLayout expandedRidesSwipeContainer, @NonNull Toolbar groupListToolbar,
      @NonNull ShimmerFrameLayout shimmerCards, @NonNull MaterialTextView sortFilterButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.availableRidesErrorEmptyView = availableRidesErrorEmptyView;
    this.availableRidesList = availableRidesList;
    this.expandedRidesSwipeContainer = expandedRidesSwipeContainer;
    this.groupListToolbar = groupListToolbar;
    this.shimmerCards = shimmerCards;
    this.sortFilterButton = sortFilterButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMarketplaceGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplaceGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated ConstraintLayout-rooted view rather
    // than parent, which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_marketplace_group_list, parent, false);
    // The addView happens here rather than inside the inflater; when attachToParent is true, a
    // null parent would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view of this layout. rootView must be a ConstraintLayout and must
   * contain each id below at any depth, because the lookups search its descendants rather than
   * rootView itself.
   */
  @NonNull
  public static ActivityMarketplaceGroupListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.availableRidesErrorEmptyView;
      ErrorEmptyView availableRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.availableRidesList;
      // The generic lookup result is cast to PaddingResistantRecyclerView here, so a different
      // view type under availableRidesList raises ClassCastException rather than the missing-view
      // error.
      PaddingResistantRecyclerView availableRidesList = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesList == null) {
        break missingId;
      }

      id = R.id.expandedRidesSwipeContainer;
      SwipeRefreshLayout expandedRidesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedRidesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.groupListToolbar;
      Toolbar groupListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupListToolbar == null) {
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

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all seven children have resolved; a root of any other
      // type fails here with ClassCastException.
      return new ActivityMarketplaceGroupListBinding((ConstraintLayout) rootView,
          availableRidesErrorEmptyView, availableRidesList, expandedRidesSwipeContainer,
          groupListToolbar, shimmerCards, sortFilterButton, toolbarTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string, so a missing
    // sortFilterButton yields a message ending in :id/sortFilterButton. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
