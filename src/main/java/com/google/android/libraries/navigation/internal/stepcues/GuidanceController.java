/*
 * Reacts to guidance state changes by refreshing a reused GuidanceSegment builder. On each update
 * it first sets a status kind and a localized label from the camera padding flags. It then either
 * builds a new trip state through the TripFactory or advances the existing one, and stores the
 * trip's route in the builder. The DistanceFormatter created in the constructor is handed to every
 * new trip and also receives distance unit changes. Each step runs inside a named trace span that
 * is closed on both normal and exceptional exit.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.Preconditions;
import com.google.android.libraries.navigation.internal.aft.DelayMessage;
import com.google.android.libraries.navigation.internal.df.RouteData;
import com.google.android.libraries.navigation.internal.ll.Trace;
import com.google.android.libraries.navigation.internal.ll.TraceSpan;
import com.google.android.libraries.navigation.internal.um.GuidanceStringIds;
import com.google.android.libraries.navigation.internal.un.DistanceFormatter;
import com.google.android.libraries.navigation.internal.un.TripFactory;
import com.google.android.libraries.navigation.internal.un.TripState2;
import com.google.android.libraries.navigation.internal.uo.GuidanceListener;
import com.google.android.libraries.navigation.internal.uq.GuidanceSegment;
import com.google.android.libraries.navigation.internal.uu.NavigationState;
import com.google.android.libraries.navigation.internal.wd.CameraPadding;

/**
 * Controller for GuideNavigation text and cues during active guidance.
 */
public final class GuidanceController implements GuidanceListener {

  private final TripFactory tripFactory;
  private final Context context;
  /**
   * Reused across updates, so values persist until overwritten: kind and label are rewritten on
   * every update, the route only when a trip state exists.
   */
  private final GuidanceSegment.GuidanceSegmentBuilder navStateBuilder = GuidanceSegment.builder();
  private final DistanceFormatter distanceFormatter;

  private TripState2 tripState;
  /**
   * Compared by reference, so an equal but distinct route object still starts a new trip.
   */
  private RouteData currentTrip; // If this changes, we have a new trip.

  public GuidanceController(TripFactory tripFactory, Context context) {
    this.tripFactory = tripFactory;
    this.distanceFormatter = new DistanceFormatterImpl(context);
    this.context = context;
  }

  /** Starts guidance for a new trip. */
  private void guideNewTrip(NavigationState navState) {
    TraceSpan span = Trace.beginSpan("GuidanceInstructionControllerImpl.guideNewTrip");
    try {
      // createTrip may return null; currentTrip is still recorded, and the next update tries again
      // because tripState is null.
      tripState = tripFactory.createTrip(navState, distanceFormatter);
      currentTrip = navState.route;
      if (tripState != null) {
        navStateBuilder.setRoute(tripState.getState());
      }
    } catch(Throwable __) {
      if (span != null) {
        try {
          span.close();
        } catch(Throwable ___) {
          SuppressedExceptions.addSuppressed(__, ___);
        }
      }
      throw __;
    }
    if (span != null) {
      span.close();
    }
  }

  /** Updates the nav state to reflect the current navigation status. */
  private void setGuidedNavState(CameraPadding cameraPadding) {
    TraceSpan span = Trace.beginSpan("GuidanceInstructionControllerImpl.setGuidedNavState");
    try {
      // Checks run in priority order and the first match wins: rerouting, lost data connection
      // (shown as rerouting when rerouting offline), off route, two waiting-for-location cases,
      // and otherwise normal with an empty label. For example, with both rerouting and lost
      // connection set, the label is the rerouting string.
      if (cameraPadding.rerouting) {
        navStateBuilder.setKind(GuidanceSegment.SegmentKind.REROUTING)
            .setLabel(context.getString(GuidanceStringIds.rerouting));

      } else if (cameraPadding.isDataConnectionLost()) {
        if (cameraPadding.isReroutingOffline()) {
          navStateBuilder.setKind(GuidanceSegment.SegmentKind.REROUTING)
              .setLabel(context.getString(GuidanceStringIds.rerouting));
        } else {
          navStateBuilder.setKind(GuidanceSegment.SegmentKind.DATA_CONNECTION_LOST)
              .setLabel(context.getString(GuidanceStringIds.dataConnectionLost));
        }

      } else if (cameraPadding.isOffRoute()) {
        navStateBuilder.setKind(GuidanceSegment.SegmentKind.OFF_ROUTE)
            .setLabel(context.getString(GuidanceStringIds.offRoute));

      } else if (!cameraPadding.locationAvailable
          && cameraPadding.stateHolder.getCurrentState().route.awaitingLocation) {
        navStateBuilder.setKind(GuidanceSegment.SegmentKind.WAITING_FOR_LOCATION)
            .setLabel(context.getString(GuidanceStringIds.locationNotYetAvailable));

      } else if (!cameraPadding.locationReceived
          && cameraPadding.stateHolder.getCurrentState().location == null
          && !cameraPadding.locationOptional) {
        navStateBuilder.setKind(GuidanceSegment.SegmentKind.WAITING_FOR_LOCATION)
            .setLabel(context.getString(GuidanceStringIds.locationNotYetAvailable));

      } else {
        navStateBuilder.setKind(GuidanceSegment.SegmentKind.NORMAL)
            .setLabel("");

      }
    } catch(Throwable __) {
      if (span != null) {
        try {
          span.close();
        } catch(Throwable ___) {
          SuppressedExceptions.addSuppressed(__, ___);
        }
      }
      throw __;
    }
    if (span != null) {
      span.close();
    }
  }

  @Override
  public void setDistanceUnit(DelayMessage.DistanceUnit distanceUnit) {
    if (distanceFormatter == null) {
      return;
    }
      distanceFormatter.setDistanceUnit(distanceUnit);
  }

  @Override
  public void onGuidanceStateChanged(CameraPadding cameraPadding) {
    TraceSpan span = Trace.beginSpan("GuidanceInstructionControllerImpl.updateGuidedNavState");
    try {
      NavigationState navState = cameraPadding.stateHolder.getCurrentState();
      // Status is written before trip handling, so it is already in the builder even if creating
      // or updating the trip throws.
      setGuidedNavState(cameraPadding);
      if (tripState == null
          || navState.route != currentTrip) {
        guideNewTrip(navState);
      } else {
        Preconditions.checkNotNull(tripState, "Must be guiding a trip to update NavGuidanceState.");
        // Advances the existing trip in place and copies its current route into the builder.
        tripState.updateTrip(navState);
        navStateBuilder.setRoute(tripState.getState());
      }
    } catch(Throwable __) {
      if (span != null) {
        try {
          span.close();
        } catch(Throwable ___) {
          SuppressedExceptions.addSuppressed(__, ___);
        }
      }
      throw __;
    }
    if (span != null) {
      span.close();
    }
  }
}
