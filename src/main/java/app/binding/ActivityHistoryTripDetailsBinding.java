/*
 * Binds the trip-details layout to typed view references. inflate builds
 * R.layout.activity_history_trip_details and hands its root to bind. bind looks up each required
 * child by id in a fixed order and stores it in a final public field. The first lookup that comes
 * back null stops the search and becomes a NullPointerException naming that id's resource, so a
 * returned binding holds no null view. The fields are filled once at bind time and never looked up
 * again, so views later swapped into the tree are not seen through them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.view.earningsBreakdown.EarningsBreakdownView;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class ActivityHistoryTripDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's root element must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelPayoutReason;

  @NonNull
  public final TextView canceledLabel;

  @NonNull
  public final TextView cancelledTripId;

  @NonNull
  public final TextView cancelledTripIdHeader;

  @NonNull
  public final RecyclerView detailedStopWaypointList;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final EarningsBreakdownView fareBreakdownView;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView logHeader;

  @NonNull
  public final View logHeaderSeparator;

  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final TextView moreRidersIndicator;

  @NonNull
  public final RecyclerView nameWaypointList;

  @NonNull
  public final TextView numRiders;

  @NonNull
  public final View riderBackground;

  @NonNull
  public final Space riderBackgroundAligner;

  @NonNull
  public final ImageView riderIc1;

  @NonNull
  public final ImageView riderIc2;

  @NonNull
  public final ImageView riderIc3;

  @NonNull
  public final ImageView riderIc4;

  @NonNull
  public final TextView riders;

  @NonNull
  public final TextView routeHeader;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final View shimmerBackground;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView tripHeaderDate;

  /**
   * Filled from the id tripHistoryDetailsToolbar. It is the one field in this class whose name
   * does not match its layout id, so search the layout by that id when changing it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tripId;

  @NonNull
  public final TextView tripIdHeader;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * found every argument in the tree. The references are stored without further checks.
   */
  private ActivityHistoryTripDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelPayoutReason, @NonNull TextView canceledLabel,
      @NonNull TextView cancelledTripId, @NonNull TextView cancelledTripIdHeader,
      @NonNull RecyclerView detailedStopWaypointList, @NonNull ErrorEmptyView errorView,
      @NonNull EarningsBreakdownView fareBreakdownView, @NonNull TextView helpButton,
      @NonNull TextView logHeader, @NonNull View logHeaderSeparator, @NonNull HsdMapView mapView,
      @NonNull TextView moreRidersIndicator, @NonNull RecyclerView nameWaypointList,
      @NonNull TextView numRiders, @NonNull View riderBackground,
      @NonNull Space riderBackgroundAligner, @NonNull ImageView riderIc1,
      @NonNull ImageView riderIc2, @NonNull ImageView riderIc3, @NonNull ImageView riderIc4,
      @NonNull TextView riders, @NonNull TextView routeHeader, @NonNull View separator1,
      @NonNull View separator4, @NonNull TextView seriesText, @NonNull View shimmerBackground,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView tripHeaderDate,
      @NonNull Toolbar toolbar, @NonNull TextView tripId, @NonNull TextView tripIdHeader) {
    this.rootView = rootView;
    this.cancelPayoutReason = cancelPayoutReason;
    this.canceledLabel = canceledLabel;
    this.cancelledTripId = cancelledTripId;
    this.cancelledTripIdHeader = cancelledTripIdHeader;
    this.detailedStopWaypointList = detailedStopWaypointList;
    this.errorView = errorView;
    this.fareBreakdownView = fareBreakdownView;
    this.helpButton = helpButton;
    this.logHeader = logHeader;
    this.logHeaderSeparator = logHeaderSeparator;
    this.mapView = mapView;
    this.moreRidersIndicator = moreRidersIndicator;
    this.nameWaypointList = nameWaypointList;
    this.numRiders = numRiders;
    this.riderBackground = riderBackground;
    this.riderBackgroundAligner = riderBackgroundAligner;
    this.riderIc1 = riderIc1;
    this.riderIc2 = riderIc2;
    this.riderIc3 = riderIc3;
    this.riderIc4 = riderIc4;
    this.riders = riders;
    this.routeHeader = routeHeader;
    this.separator1 = separator1;
    this.separator4 = separator4;
    this.seriesText = seriesText;
    this.shimmerBackground = shimmerBackground;
    this.shimmerContainer = shimmerContainer;
    this.tripHeaderDate = tripHeaderDate;
    this.toolbar = toolbar;
    this.tripId = tripId;
    this.tripIdHeader = tripIdHeader;
  }

  /**
   * Returns the view bind received, already cast, with no lookup; every call gives the same
   * object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With no parent the
   * inflater builds no LayoutParams for the root, so the caller supplies them when placing it.
   */
  @NonNull
  public static ActivityHistoryTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams for the root. attachRoot is
    // always false because with true the inflater would return the parent instead of the inflated
    // root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_history_trip_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Requires all 31 ids below to be found among rootView's descendants, each with the class named
   * at its lookup, and rootView itself to be a FrameLayout. Otherwise it throws rather than
   * returning a partial binding.
   */
  @NonNull
  public static ActivityHistoryTripDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if cancelPayoutReason and canceledLabel are found but cancelledTripId is not, id
    // equals R.id.cancelledTripId at the break and no later lookup is tried.
    missingId: {
      id = R.id.cancelPayoutReason;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // of another class under this id throws ClassCastException instead of being reported as
      // missing.
      TextView cancelPayoutReason = ViewBindings.findChildViewById(rootView, id);
      if (cancelPayoutReason == null) {
        break missingId;
      }

      id = R.id.canceledLabel;
      TextView canceledLabel = ViewBindings.findChildViewById(rootView, id);
      if (canceledLabel == null) {
        break missingId;
      }

      id = R.id.cancelledTripId;
      TextView cancelledTripId = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTripId == null) {
        break missingId;
      }

      id = R.id.cancelledTripIdHeader;
      TextView cancelledTripIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTripIdHeader == null) {
        break missingId;
      }

      id = R.id.detailedStopWaypointList;
      RecyclerView detailedStopWaypointList = ViewBindings.findChildViewById(rootView, id);
      if (detailedStopWaypointList == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fareBreakdownView;
      EarningsBreakdownView fareBreakdownView = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakdownView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.logHeader;
      TextView logHeader = ViewBindings.findChildViewById(rootView, id);
      if (logHeader == null) {
        break missingId;
      }

      id = R.id.logHeaderSeparator;
      View logHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (logHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.moreRidersIndicator;
      TextView moreRidersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moreRidersIndicator == null) {
        break missingId;
      }

      id = R.id.nameWaypointList;
      RecyclerView nameWaypointList = ViewBindings.findChildViewById(rootView, id);
      if (nameWaypointList == null) {
        break missingId;
      }

      id = R.id.numRiders;
      TextView numRiders = ViewBindings.findChildViewById(rootView, id);
      if (numRiders == null) {
        break missingId;
      }

      id = R.id.riderBackground;
      View riderBackground = ViewBindings.findChildViewById(rootView, id);
      if (riderBackground == null) {
        break missingId;
      }

      id = R.id.riderBackgroundAligner;
      Space riderBackgroundAligner = ViewBindings.findChildViewById(rootView, id);
      if (riderBackgroundAligner == null) {
        break missingId;
      }

      id = R.id.riderIc1;
      ImageView riderIc1 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc1 == null) {
        break missingId;
      }

      id = R.id.riderIc2;
      ImageView riderIc2 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc2 == null) {
        break missingId;
      }

      id = R.id.riderIc3;
      ImageView riderIc3 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc3 == null) {
        break missingId;
      }

      id = R.id.riderIc4;
      ImageView riderIc4 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc4 == null) {
        break missingId;
      }

      id = R.id.riders;
      TextView riders = ViewBindings.findChildViewById(rootView, id);
      if (riders == null) {
        break missingId;
      }

      id = R.id.routeHeader;
      TextView routeHeader = ViewBindings.findChildViewById(rootView, id);
      if (routeHeader == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.seriesText;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.shimmerBackground;
      View shimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tripHeaderDate;
      TextView tripHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderDate == null) {
        break missingId;
      }

      // The id here is tripHistoryDetailsToolbar, so if it is absent the exception names that
      // resource, not toolbar.
      id = R.id.tripHistoryDetailsToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tripId;
      TextView tripId = ViewBindings.findChildViewById(rootView, id);
      if (tripId == null) {
        break missingId;
      }

      id = R.id.tripIdHeader;
      TextView tripIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripIdHeader == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed, and the FrameLayout cast of the root happens
      // here, after the child search. Arguments must follow the constructor's parameter order
      // exactly: many share the type TextView or View, so a swap would still compile and put the
      // wrong view in a field.
      return new ActivityHistoryTripDetailsBinding((FrameLayout) rootView, cancelPayoutReason,
          canceledLabel, cancelledTripId, cancelledTripIdHeader, detailedStopWaypointList, errorView,
          fareBreakdownView, helpButton, logHeader, logHeaderSeparator, mapView, moreRidersIndicator,
          nameWaypointList, numRiders, riderBackground, riderBackgroundAligner, riderIc1, riderIc2,
          riderIc3, riderIc4, riders, routeHeader, separator1, separator4, seriesText,
          shimmerBackground, shimmerContainer, tripHeaderDate, toolbar, tripId, tripIdHeader);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers need no try block. A layout missing any of
    // these views fails here, at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
