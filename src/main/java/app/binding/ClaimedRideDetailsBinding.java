/*
 * Binds the activity_claimed_ride_details layout by resolving thirty child views under a
 * ConstraintLayout root into final typed fields. One of those fields is the nested
 * ScrollInstructionsBinding for an included layout. Both inflate overloads funnel into bind. bind
 * walks the IDs in a fixed order, stops at the first one it cannot find and throws naming it, and
 * otherwise passes every view to the private constructor. Besides plain text, image and spacer
 * views, the set includes a map view, a swipe-to-refresh container, a nested scroll container, a
 * shimmer layout and a ConstraintLayout Group, all of which must exist in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.view.buttonWithHeader.ButtonWithHeaderView;
import com.teltanix.driver.view.prilaRixList.PrilaRixListView;
import com.teltanix.driver.view.riderWaypoints.RiderWaypointsView;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class ClaimedRideDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ConstraintLayout; it is taken by cast, not by ID, because
     * findChildViewById only searches below the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonWithHeaderView actionButtonView;

    /**
     * Held as a plain View, as are dateSeparator, earningsSeparator and rideStatsSeparator, so
     * only View methods are available on it without a cast.
     */
    @NonNull
    public final View bottomShadowSpacer;

    /**
     * Typed as MaterialTextView here, while the activity_military_exemption_upload binding uses
     * the same R.id.cancelButton for a MaterialButton; the class that comes back depends on which
     * layout is being bound.
     */
    @NonNull
    public final MaterialTextView cancelButton;

    @NonNull
    public final Toolbar ixsaToDetailsToolbar;

    @NonNull
    public final ErrorEmptyView ixsaToErrorEmptyView;

    @NonNull
    public final TextView contactSupportButton;

    @NonNull
    public final View dateSeparator;

    @NonNull
    public final ImageView earningsInfoIcon;

    @NonNull
    public final View earningsSeparator;

    @NonNull
    public final TextView estEarnings;

    @NonNull
    public final TextView estEarningsHeader;

    @NonNull
    public final LinearProgressIndicator inlineProgressIndicator;

    /**
     * Only located here; nothing in this binding forwards lifecycle events to the map view.
     */
    @NonNull
    public final HsdMapView mapView;

    @NonNull
    public final TextView rideDate;

    @NonNull
    public final TextView rideStats;

    @NonNull
    public final TextView rideStatsHeader;

    @NonNull
    public final View rideStatsSeparator;

    @NonNull
    public final TextView riderListHeader;

    @NonNull
    public final PrilaRixListView riderListView;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * Binding for an included layout; its fields reach the views inside that include, not just the
     * include root.
     */
    @NonNull
    public final ScrollInstructionsBinding scrollDownBanner;

    @NonNull
    public final ImageView seriesIcon;

    @NonNull
    public final TextView seriesLabel;

    /**
     * A ConstraintLayout Group holds no children of its own; its visibility is applied to the
     * views it references, so visibility set directly on those views can be overridden through it.
     */
    @NonNull
    public final Group seriesViews;

    /**
     * Only located here; starting or stopping the shimmer effect is left to whoever holds the
     * binding.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView statusBanner;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * A ConstraintLayout found by ID inside the root, so it is a different object from rootView
     * even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout tripDetailsContentContainer;

    @NonNull
    public final RiderWaypointsView waypointView;

    private ClaimedRideDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonWithHeaderView actionButtonView,
            @NonNull View bottomShadowSpacer, @NonNull MaterialTextView cancelButton,
            @NonNull Toolbar ixsaToDetailsToolbar, @NonNull ErrorEmptyView ixsaToErrorEmptyView,
            @NonNull TextView contactSupportButton, @NonNull View dateSeparator, @NonNull ImageView earningsInfoIcon,
            @NonNull View earningsSeparator, @NonNull TextView estEarnings, @NonNull TextView estEarningsHeader,
            @NonNull LinearProgressIndicator inlineProgressIndicator, @NonNull HsdMapView mapView,
            @NonNull TextView rideDate, @NonNull TextView rideStats, @NonNull TextView rideStatsHeader,
            @NonNull View rideStatsSeparator, @NonNull TextView riderListHeader,
            @NonNull PrilaRixListView riderListView, @NonNull NestedScrollView scrollContainer,
            @NonNull ScrollInstructionsBinding scrollDownBanner, @NonNull ImageView seriesIcon,
            @NonNull TextView seriesLabel, @NonNull Group seriesViews,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView statusBanner,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView toolbarTitle,
            @NonNull ConstraintLayout tripDetailsContentContainer, @NonNull RiderWaypointsView waypointView) {
        // Each argument is stored as given. The parameter order must stay in step with the call at
        // the end of bind, because many neighbouring parameters share a type (TextView, View,
        // ImageView), and a swapped pair would still compile and bind the wrong view to a field.
        this.rootView = rootView;
        this.actionButtonView = actionButtonView;
        this.bottomShadowSpacer = bottomShadowSpacer;
        this.cancelButton = cancelButton;
        this.ixsaToDetailsToolbar = ixsaToDetailsToolbar;
        this.ixsaToErrorEmptyView = ixsaToErrorEmptyView;
        this.contactSupportButton = contactSupportButton;
        this.dateSeparator = dateSeparator;
        this.earningsInfoIcon = earningsInfoIcon;
        this.earningsSeparator = earningsSeparator;
        this.estEarnings = estEarnings;
        this.estEarningsHeader = estEarningsHeader;
        this.inlineProgressIndicator = inlineProgressIndicator;
        this.mapView = mapView;
        this.rideDate = rideDate;
        this.rideStats = rideStats;
        this.rideStatsHeader = rideStatsHeader;
        this.rideStatsSeparator = rideStatsSeparator;
        this.riderListHeader = riderListHeader;
        this.riderListView = riderListView;
        this.scrollContainer = scrollContainer;
        this.scrollDownBanner = scrollDownBanner;
        this.seriesIcon = seriesIcon;
        this.seriesLabel = seriesLabel;
        this.seriesViews = seriesViews;
        this.shimmerLayout = shimmerLayout;
        this.statusBanner = statusBanner;
        this.swipeContainer = swipeContainer;
        this.toolbarTitle = toolbarTitle;
        this.tripDetailsContentContainer = tripDetailsContentContainer;
        this.waypointView = waypointView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClaimedRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no parent-derived layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClaimedRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout root itself rather
        // than the parent; attaching is done separately through addView, and bind always receives
        // the root.
        View root = inflater.inflate(R.layout.activity_claimed_ride_details, parent, false);
        // A true attachToParent needs a non-null parent, because addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClaimedRideDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, once a break leaves the block, it still names the ID
        // that failed.
        int id;
        // Labeled block: any null lookup breaks out to the throw after the block, and only a full
        // set of thirty views reaches the constructor.
        missingId: {
            id = R.id.actionButtonView;
            // findChildViewById searches all descendants of rootView but not rootView itself,
            // returning null when no view has the ID. The type is inferred from the local
            // variable, so a view with this ID but another class fails with ClassCastException
            // here rather than with the missing-view message.
            ButtonWithHeaderView actionButtonView = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonView == null) {
                break missingId;
            }

            id = R.id.bottomShadowSpacer;
            View bottomShadowSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadowSpacer == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.ixsaToDetailsToolbar;
            Toolbar ixsaToDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ixsaToDetailsToolbar == null) {
                break missingId;
            }

            id = R.id.ixsaToErrorEmptyView;
            ErrorEmptyView ixsaToErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (ixsaToErrorEmptyView == null) {
                break missingId;
            }

            id = R.id.contactSupportButton;
            TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton == null) {
                break missingId;
            }

            id = R.id.dateSeparator;
            View dateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dateSeparator == null) {
                break missingId;
            }

            id = R.id.earningsInfoIcon;
            ImageView earningsInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (earningsInfoIcon == null) {
                break missingId;
            }

            id = R.id.earningsSeparator;
            View earningsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (earningsSeparator == null) {
                break missingId;
            }

            id = R.id.estEarnings;
            TextView estEarnings = ViewBindings.findChildViewById(rootView, id);
            if (estEarnings == null) {
                break missingId;
            }

            id = R.id.estEarningsHeader;
            TextView estEarningsHeader = ViewBindings.findChildViewById(rootView, id);
            if (estEarningsHeader == null) {
                break missingId;
            }

            id = R.id.inlineProgressIndicator;
            LinearProgressIndicator inlineProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (inlineProgressIndicator == null) {
                break missingId;
            }

            id = R.id.mapView;
            HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.rideDate;
            TextView rideDate = ViewBindings.findChildViewById(rootView, id);
            if (rideDate == null) {
                break missingId;
            }

            id = R.id.rideStats;
            TextView rideStats = ViewBindings.findChildViewById(rootView, id);
            if (rideStats == null) {
                break missingId;
            }

            id = R.id.rideStatsHeader;
            TextView rideStatsHeader = ViewBindings.findChildViewById(rootView, id);
            if (rideStatsHeader == null) {
                break missingId;
            }

            id = R.id.rideStatsSeparator;
            View rideStatsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rideStatsSeparator == null) {
                break missingId;
            }

            id = R.id.riderListHeader;
            TextView riderListHeader = ViewBindings.findChildViewById(rootView, id);
            if (riderListHeader == null) {
                break missingId;
            }

            id = R.id.riderListView;
            PrilaRixListView riderListView = ViewBindings.findChildViewById(rootView, id);
            if (riderListView == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.scrollDownBanner;
            // Located as a plain View because it is the root of an include; only after the null
            // check is it passed to ScrollInstructionsBinding.bind to resolve the views inside it.
            View scrollDownBannerView = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownBannerView == null) {
                break missingId;
            }
            ScrollInstructionsBinding scrollDownBanner = ScrollInstructionsBinding.bind(scrollDownBannerView);

            id = R.id.seriesIcon;
            ImageView seriesIcon = ViewBindings.findChildViewById(rootView, id);
            if (seriesIcon == null) {
                break missingId;
            }

            id = R.id.seriesLabel;
            TextView seriesLabel = ViewBindings.findChildViewById(rootView, id);
            if (seriesLabel == null) {
                break missingId;
            }

            id = R.id.seriesViews;
            // The Group is found like any other child because it sits in the view tree as a view,
            // even though it draws nothing.
            Group seriesViews = ViewBindings.findChildViewById(rootView, id);
            if (seriesViews == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.statusBanner;
            TextView statusBanner = ViewBindings.findChildViewById(rootView, id);
            if (statusBanner == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tripDetailsContentContainer;
            // Found from rootView like every other ID. The search covers all descendants, so views
            // nested inside this container or any other need no separate lookup from it.
            ConstraintLayout tripDetailsContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsContentContainer == null) {
                break missingId;
            }

            id = R.id.waypointView;
            RiderWaypointsView waypointView = ViewBindings.findChildViewById(rootView, id);
            if (waypointView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another type throws ClassCastException
            // even after every child was found.
            return new ClaimedRideDetailsBinding((ConstraintLayout) rootView, actionButtonView,
                    bottomShadowSpacer, cancelButton, ixsaToDetailsToolbar,
                    ixsaToErrorEmptyView, contactSupportButton, dateSeparator, earningsInfoIcon,
                    earningsSeparator, estEarnings, estEarningsHeader, inlineProgressIndicator,
                    mapView, rideDate, rideStats, rideStatsHeader, rideStatsSeparator,
                    riderListHeader, riderListView, scrollContainer, scrollDownBanner, seriesIcon,
                    seriesLabel, seriesViews, shimmerLayout,
                    statusBanner, swipeContainer, toolbarTitle, tripDetailsContentContainer,
                    waypointView);
        }
        // Converts the failing numeric ID into its resource name. For example, if every lookup up
        // to rideDate succeeds but rideStats is absent, id holds R.id.rideStats and the message is
        // "Missing required view with ID: " followed by a package-qualified name ending in
        // id/rideStats. Views later in the order, such as waypointView, are not checked in that
        // case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
