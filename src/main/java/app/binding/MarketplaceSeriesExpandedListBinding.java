/*
 * Gives typed access to the views of the expanded marketplace series list screen: a
 * swipe-to-refresh container around a ride list, a shimmer placeholder, an error/empty view, a
 * toolbar with a title, and a sort-filter control. Both inflate overloads end in bind, and bind
 * can also be called on a root the caller inflated. bind succeeds only if all seven children are
 * present and the root is a ConstraintLayout; otherwise it throws, so a returned binding never
 * holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

import us.cylevik.common.view.PaddingResistantRecyclerView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class MarketplaceSeriesExpandedListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ErrorEmptyView availableRidesEmptyView;

    @NonNull
    public final PaddingResistantRecyclerView availableRidesList;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ShimmerFrameLayout shimmerCards;

    @NonNull
    public final MaterialTextView sortFilterButton;

    @NonNull
    public final TextView toolbarTitle;

    private MarketplaceSeriesExpandedListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ErrorEmptyView availableRidesEmptyView,
            @NonNull PaddingResistantRecyclerView availableRidesList,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
            @NonNull ShimmerFrameLayout shimmerCards, @NonNull MaterialTextView sortFilterButton,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.availableRidesEmptyView = availableRidesEmptyView;
        this.availableRidesList = availableRidesList;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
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
     * Overload for a root with no parent: it forwards to inflate(inflater, null, false), so the
     * returned root is detached and has no parent-derived layout params.
     */
    @NonNull
    public static MarketplaceSeriesExpandedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketplaceSeriesExpandedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only to build layout params, and makes it
        // return the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_marketplace_series_expanded_list, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketplaceSeriesExpandedListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            // availableRidesEmptyView is bound from the id availableRidesErrorEmptyView, and
            // swipeContainer and toolbar below also use ids that differ from their field names.
            // Renaming either side must keep these pairings.
            id = R.id.availableRidesErrorEmptyView;
            ErrorEmptyView availableRidesEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesEmptyView == null) {
                break missingId;
            }

            id = R.id.availableRidesList;
            // The layout must declare this id as a PaddingResistantRecyclerView or a subclass;
            // otherwise the assignment throws ClassCastException before the null check.
            PaddingResistantRecyclerView availableRidesList = ViewBindings.findChildViewById(rootView, id);
            if (availableRidesList == null) {
                break missingId;
            }

            id = R.id.expandedRidesSwipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.groupListToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            // The root is cast only after all seven lookups succeed, so a root of another layout
            // type throws ClassCastException instead of the missing-view error.
            return new MarketplaceSeriesExpandedListBinding((ConstraintLayout) rootView,
                    availableRidesEmptyView, availableRidesList, swipeContainer, toolbar,
                    shimmerCards, sortFilterButton, toolbarTitle);
        }
        // id still holds the failed lookup. For example, if only toolbarTitle is absent, the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
