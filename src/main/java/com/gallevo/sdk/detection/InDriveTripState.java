/*
 * Handles inputs while a trip is actively being driven and decides when the trip ends or passes to
 * another state. GPS and motion callbacks first ask the trip manager about an invalid trip, low
 * displacement or walking. Motion also ends the trip once no driving-speed GPS fix has arrived for
 * more than 300 seconds, and each such ending records a reason in the context metadata. Activity
 * recognition, the detection mode and detector events can also move the machine on, while
 * returning context.state means staying put. onEnterWithContext starts, resumes or only throttles
 * the drive, depending on the state it is entered from.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class InDriveTripState extends TripMachineState {
  /**
   * Timestamp of the last GPS point observed at driving speed; used to determine if there hasn't
   * been driving activity observed for some time
   */
  private long lastGpsTimestamp = ClockUtil.currentTimeMillis();

  /**
   * The throttle argument is not used here; throttling happens in onEnterWithContext.
   */
  public InDriveTripState(TripStateMachine stateMachine, Throttle throttle) {
    super(DriveState.IN_DRIVE, stateMachine, PhysicalActivityRecord.ActivityType.VEHICLE.getCode());
  }

  @Override public DriveState onGps(GPS gps) {
    // The end checks run before the walking check, so an invalid or barely displaced trip ends
    // outright instead of entering the walking-ending state.
    if (!stateHandler.tripManager.isValidTrip()) {
      context.metadata.set("kTripEndReason", "InvalidTrip");
      return DriveState.END;
    }
    if (stateHandler.tripManager.hasLowDisplacement()) {
      context.metadata.set("kTripEndReason", "LowDisplacement");
      return DriveState.END;
    }
    if (stateHandler.tripManager.isWalkingDetected()) {
      return DriveState.DRIVE_ENDING_BY_WALKING;
    }
    // Only fixes at driving speed refresh the timestamp that the timeout in onMotion measures
    // from; that timestamp starts at construction time.
    if (GallevoSdkUtils.isDrivingSpeed(gps)) {
      this.lastGpsTimestamp = gps.timestamp;
    }
    return context.state;
  }

  @Override public DriveState onActivity(RecognizedActivity activity) {
    boolean inVehicle = false;
    // Confidence must exceed 25, so a confidence of exactly 25 counts as out of the vehicle and
    // moves to DRIVE_ENDING.
    if (activity.getInVehicleConfidence() > 25) {
      // activity types (by ordinal) that still count as being in the vehicle
      int ordinal = activity.getMostProbableActivity().getType().ordinal();
      inVehicle = ordinal == 0 || ordinal == 3 || ordinal == 4 || ordinal == 5;
    }
    if (!inVehicle) {
      return DriveState.DRIVE_ENDING;
    }
    return context.state;
  }

  @Override public DriveState onMotion(Motion motion) {
    if (!stateHandler.tripManager.isValidTrip()) {
      context.metadata.set("kTripEndReason", "InvalidTrip");
      return DriveState.END;
    }
    if (stateHandler.tripManager.hasLowDisplacement()) {
      context.metadata.set("kTripEndReason", "LowDisplacement");
      return DriveState.END;
    }
    if (stateHandler.tripManager.isWalkingDetected()) {
      return DriveState.DRIVE_ENDING_BY_WALKING;
    }

    // Both times are truncated to whole seconds before subtracting. For example, a last fix at
    // 1,000,999 ms gives 1000 s and motion at 1,301,000 ms gives 1301 s, so 301 > 300 ends the
    // trip; an elapsed 300 keeps driving.
    final long motionTimestampSeconds = motion.timestamp / 1000L;
    final long lastGpsTimestampSeconds = lastGpsTimestamp / 1000L;
    final long elapsedTimeSinceLastGps = motionTimestampSeconds - lastGpsTimestampSeconds;

    // drive timeout in seconds
    if (elapsedTimeSinceLastGps > 300) {
      context.metadata.set("kTripEndReason", "DriveTimeout");
      return DriveState.END;
    }

    return context.state;
  }

  @Override protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
    // Only the mode with ordinal 1 ends the trip; every other mode leaves the state unchanged.
    if (driveDetectionMode.ordinal() != 1) {
      return context.state;
    }
    context.metadata.set("kTripEndReason", "AutoOff");
    return DriveState.END;
  }

  @Override public DriveState onDetectorEvent(String suff) {
    // The argument is ignored; any detector event switches to MANUAL_DRIVE.
    context.metadata.set("kTripEndReason", "ManualStart");
    return DriveState.MANUAL_DRIVE;
  }

  @Override public DriveState onHighFreqGps(HighFreqGps highFreqGps) {
    return context.state;
  }

  @Override public DriveState nextState() {
    return context.state;
  }

  /**
   * Dispatches on the ordinal of the passed context's state, a parameter that shadows the field;
   * this is the state current on entry, as the MAYBE_IN_DRIVE check below shows.
   */
  @Override public void onEnterWithContext(StateContext context, final TripManager drive,
      final Throttle throttle) {
    switch (context.state.ordinal()) {
      case 0: {
        Integer startReason = context.metadata.getInt("kTripStartReason");
        // Ordinal 0 only starts a drive for Bluetooth-triggered starts; otherwise it logs an
        // illegal transition and leaves without starting one.
        if (TripStartTrigger.Bluetooth != TripStartTrigger.fromValue(startReason)) {
          logIllegalTransition(context.state);
          break;
        }
      }
      // falls through for bluetooth-triggered starts
      case 2:
      case 3: {
        final Long tripStartTimestamp = context.metadata.getLong("kMaybeTripStartTimestamp");
        // Prefers the recorded maybe-start timestamp so the trip covers the time before it was
        // confirmed, and falls back to now.
        final long startTime = tripStartTimestamp == null ? ClockUtil.currentTimeMillis()
                : tripStartTimestamp;

        // Missing or unrecognized start reasons default to Auto.
        TripStartTrigger tripStartTrigger = TripStartTrigger.Auto;
        Integer startReason = context.metadata.getInt("kTripStartReason");
        if (startReason != null) {
          TripStartTrigger triggerFromEnum = TripStartTrigger.fromValue(startReason);
          if (triggerFromEnum != null) {
            tripStartTrigger = triggerFromEnum;
          }
        }

        // The maybe-in-drive processor is closed before the new drive starts, so the two do not
        // overlap.
        if (context.state == DriveState.MAYBE_IN_DRIVE) {
          drive.endTripProcessorForMaybeInDrive(ClockUtil.currentTimeMillis(), "InvalidTrip");
        }

        drive.startNewActiveDrive(null, startTime, tripStartTrigger);
        throttle.update(300);
        drive.setStartLocation((GPS) context.metadata.getObject("kTripStartLocation"));
        break;
      }
      case 1: {
        throttle.update(300);
        // Ordinal 1 resumes the existing drive instead of creating a new one.
        drive.resumeActiveDrive();
        break;
      }
      case 5:
      case 6: {
        throttle.update(300);
        break;
      }
      case 7:
      case 8:
      case 9:
      case 10: {
        // Ordinals 7 to 10 are only logged; ordinal 4 and any ordinal above 10 fall to the default
        // and do nothing.
        logIllegalTransition(context.state);
        break;
      }

      default: {
        break;
      }
    }
  }
}
