/*
 * Gives callers typed references to the views of the fragment_available_rides layout so they need
 * not look each one up by id. A caller either inflates the layout through one of the inflate
 * overloads or passes an already-inflated root to bind. Both paths end in bind, which resolves
 * twenty-three child views in a fixed order, wraps the included checkBackAtNoonView with
 * CheckBackBinding, and builds the instance through the private constructor. The object holds no
 * state besides these final references, which never change after construction. If any required
 * view is absent, bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.singleRidesList.ui.filterTutorial.FilterTutorialView;
import com.teltanix.driver.marketplace.singleRidesList.ui.view.empty.MarketplaceEmptyView;

import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

/**
 * View binding holding references to the views of the available rides screen.
 */
public final class AvailableRidesBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts the view it receives to ConstraintLayout,
     * so a layout whose top-level element is another class fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final CollapsingToolbarLayout availableCollapsingToolbar;

    public final TabLayout availableDayTabLayout;

    public final AppBarLayout availableRidesAppBarLayout;

    public final ErrorEmptyView availableRidesErrorEmptyView;

    public final PaddingResistantRecyclerView availableRidesList;

    public final SwipeRefreshLayout availableRidesSwipeContainer;

    public final View bottomTabBorder;

    public final View calendarTabDisabledView;

    /**
     * Unlike the other fields this holds a second binding, not a view: bind finds the included
     * view by id and wraps it with CheckBackBinding.bind, so its children are reached through this
     * object.
     */
    public final CheckBackBinding checkBackAtNoonView;

    public final CoordinatorLayout coordinatorContainer;

    public final MaterialTextView distanceFilterButton;

    public final TextView emptyTv;

    public final LinearLayout emptyView;

    public final FilterTutorialView filterTutorialView;

    public final MarketplaceEmptyView marketplaceEmptyView;

    public final ShimmerFrameLayout shimmerCards;

    public final MaterialTextView sortFilterButton;

    public final MaterialTextView timeFilterButton;

    public final View toolbarBackgroundConnection;

    public final ConstraintLayout toolbarLayout;

    public final Space toolbarSpacer;

    public final FrameLayout transparentDisableView;

    public final Button updateButton;

    /**
     * Private, so instances come only from bind, which has already rejected every null lookup.
     * Arguments are matched purely by position, and several share a type: three MaterialTextView,
     * three plain View and two ConstraintLayout. Reordering parameters here or at the call in bind
     * still compiles but silently swaps views between fields.
     */
    private AvailableRidesBinding(
            ConstraintLayout rootView,
            CollapsingToolbarLayout availableCollapsingToolbar,
            TabLayout availableDayTabLayout,
            AppBarLayout availableRidesAppBarLayout,
            ErrorEmptyView availableRidesErrorEmptyView,
            PaddingResistantRecyclerView availableRidesList,
            SwipeRefreshLayout availableRidesSwipeContainer,
            View bottomTabBorder,
            View calendarTabDisabledView,
            CheckBackBinding checkBackAtNoonView,
            CoordinatorLayout coordinatorContainer,
            MaterialTextView distanceFilterButton,
            TextView emptyTv,
            LinearLayout emptyView,
            FilterTutorialView filterTutorialView,
            MarketplaceEmptyView marketplaceEmptyView,
            ShimmerFrameLayout shimmerCards,
            MaterialTextView sortFilterButton,
            MaterialTextView timeFilterButton,
            View toolbarBackgroundConnection,
            ConstraintLayout toolbarLayout,
            Space toolbarSpacer,
            FrameLayout transparentDisableView,
            Button updateButton) {
        this.rootView = rootView;
        this.availableCollapsingToolbar = availableCollapsingToolbar;
        this.availableDayTabLayout = availableDayTabLayout;
        this.availableRidesAppBarLayout = availableRidesAppBarLayout;
        this.availableRidesErrorEmptyView = availableRidesErrorEmptyView;
        this.availableRidesList = availableRidesList;
        this.availableRidesSwipeContainer = availableRidesSwipeContainer;
        this.bottomTabBorder = bottomTabBorder;
        this.calendarTabDisabledView = calendarTabDisabledView;
        this.checkBackAtNoonView = checkBackAtNoonView;
        this.coordinatorContainer = coordinatorContainer;
        this.distanceFilterButton = distanceFilterButton;
        this.emptyTv = emptyTv;
        this.emptyView = emptyView;
        this.filterTutorialView = filterTutorialView;
        this.marketplaceEmptyView = marketplaceEmptyView;
        this.shimmerCards = shimmerCards;
        this.sortFilterButton = sortFilterButton;
        this.timeFilterButton = timeFilterButton;
        this.toolbarBackgroundConnection = toolbarBackgroundConnection;
        this.toolbarLayout = toolbarLayout;
        this.toolbarSpacer = toolbarSpacer;
        this.transparentDisableView = transparentDisableView;
        this.updateButton = updateButton;
    }

    /**
     * Returns the same root instance given to bind, already narrowed to ConstraintLayout so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without a parent and is not
     * attached. The layout_ attributes on the root element then produce no layout params.
     */
    @NonNull
    public static AvailableRidesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater even when not attaching, so that the root's layout
     * params are generated for that parent type; attaching is then done by hand.
     */
    @NonNull
    public static AvailableRidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: with true the inflater returns the parent rather than
        // the inflated root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.fragment_available_rides, parent, false);
        // attachToParent set to true with a null parent reaches parent.addView and throws
        // NullPointerException; the one-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws. Before each lookup the id variable is set, so when a
     * lookup yields null it still holds the id that failed. The break leaves the labeled block,
     * skips the return and falls through to the error path. Example: if every view down to
     * sortFilterButton is found but timeFilterButton is not, id equals R.id.timeFilterButton, the
     * message names that view, and the later views are never looked up.
     */
    public static AvailableRidesBinding bind(View rootView) {
        // Declared outside the labeled block so that the error path after it can read the last id
        // tried.
        int id;
        missingId: {
            id = R.id.availableCollapsingToolbar;
            // The result of findChildViewById is assigned to a typed local, so a view of a
            // different class under this id fails with ClassCastException rather than taking the
            // missing-view path.
            CollapsingToolbarLayout availableCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (availableCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.availableDayTabLayout;
            TabLayout availableDayTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (availableDayTabLayout == null) {
                break missingId;
            }

            id = R.id.availableRidesAppBarLayout;
            AppBarLayout availableRidesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesAppBarLayout == null) {
                break missingId;
            }

            id = R.id.availableRidesErrorEmptyView;
            ErrorEmptyView availableRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesErrorEmptyView == null) {
                break missingId;
            }

            id = R.id.availableRidesList;
            PaddingResistantRecyclerView availableRidesList = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesList == null) {
                break missingId;
            }

            id = R.id.availableRidesSwipeContainer;
            SwipeRefreshLayout availableRidesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesSwipeContainer == null) {
                break missingId;
            }

            id = R.id.bottomTabBorder;
            View bottomTabBorder = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabBorder == null) {
                break missingId;
            }

            id = R.id.calendarTabDisabledView;
            View calendarTabDisabledView = ViewBindings.findChildViewById(rootView, id);
            if (calendarTabDisabledView == null) {
                break missingId;
            }

            id = R.id.checkBackAtNoonView;
            // Looked up as a plain View first, so that the null check reports this id as missing
            // before the view is handed to CheckBackBinding.
            View checkBackAtNoonView = ViewBindings.findChildViewById(rootView, id);
            if (checkBackAtNoonView == null) {
                break missingId;
            }
            // Any exception from CheckBackBinding.bind propagates from here, before
            // coordinatorContainer and the later views are looked up.
            CheckBackBinding _checkBackAtNoonView = CheckBackBinding.bind(checkBackAtNoonView);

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
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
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
            MarketplaceEmptyView marketplaceEmptyView = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.toolbarBackgroundConnection;
            View toolbarBackgroundConnection = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackgroundConnection == null) {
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

            // Reached only when all twenty-three lookups succeeded. The root is cast here, after
            // the lookups, so a root of the wrong type surfaces only once every child was found.
            // The wrapped _checkBackAtNoonView is passed, not the raw view.
            return new AvailableRidesBinding((ConstraintLayout) rootView, availableCollapsingToolbar,
                    availableDayTabLayout, availableRidesAppBarLayout, availableRidesErrorEmptyView,
                    availableRidesList, availableRidesSwipeContainer, bottomTabBorder,
                    calendarTabDisabledView, _checkBackAtNoonView, coordinatorContainer,
                    distanceFilterButton, emptyTv, emptyView, filterTutorialView,
                    marketplaceEmptyView, shimmerCards, sortFilterButton, timeFilterButton,
                    toolbarBackgroundConnection, toolbarLayout, toolbarSpacer, transparentDisableView,
                    updateButton);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message. If the id is unknown to rootView's resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view becomes a NullPointerException at bind time, so callers never receive a
        // binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
