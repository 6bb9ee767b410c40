/*
 * Trip state entered when a drive appears to end with the user walking. Each incoming event either
 * keeps the current state, returns to IN_DRIVE, switches to MANUAL_DRIVE, or ends the trip. Before
 * ending, it writes a reason under kTripEndReason in the shared context metadata. It returns to
 * IN_DRIVE on repeated driving-speed GPS fixes or on confident in-vehicle activity. It ends the
 * trip when the trip manager reports an invalid or low-displacement trip, when a walking timeout
 * elapses, or when the detection mode changes.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;

import java.util.ArrayList;

class DriveEndingByWalkingState extends TripMachineState {
  /**
   * Speeds are appended for every GPS fix and never cleared, so the count in onGps covers all
   * fixes since this state was created, not only consecutive ones.
   */
  private ArrayList<Double> recentSpeeds = new ArrayList<>(32);

  private GPS lastGps;

  private int inVehicleCount = 0;

  /**
   * Wall-clock milliseconds at construction; event timestamps in milliseconds are measured against
   * it for the walking timeout.
   */
  private long stateStartTime;

  DriveEndingByWalkingState(TripStateMachine stateHandler) {
    super(DriveState.DRIVE_ENDING_BY_WALKING, stateHandler, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    stateStartTime = ClockUtil.currentTimeMillis();
  }

  @Override
  public DriveState onGps(GPS gps) {
    if (!stateHandler.tripManager.isValidTrip()) {
      context.metadata.set("kTripEndReason", "InvalidTrip");
      return DriveState.END;
    }
    if (stateHandler.tripManager.hasLowDisplacement()) {
      context.metadata.set("kTripEndReason", "LowDisplacement");
      return DriveState.END;
    }
    lastGps = gps;
    recentSpeeds.add(gps.estimatedSpeed);

    int drivingSpeedCount = 0;
    // For example, speeds 2.5, 1.0, 3.0, 2.3 m/s give counts 1, 1, 2, 3, so the fourth fix returns
    // IN_DRIVE.
    for (double speed : recentSpeeds) {
      // 5 mph in meters per second
      if (speed >= 2.2351999282836914) {
        drivingSpeedCount++;
      }
    }

    boolean drivingSpeedContinuously = drivingSpeedCount >= 3;
    if (drivingSpeedContinuously) {
      return DriveState.IN_DRIVE;
    }

    return checkWalkingTimeout(lastGps.timestamp);
  }

  @Override
  public DriveState onActivity(RecognizedActivity activity) {
    // Qualifying activities do not need to be consecutive; the third one at confidence 90 or
    // higher returns to IN_DRIVE and resets the count.
    if (activity.getInVehicleConfidence() >= 90) {
      ++inVehicleCount;
    }

    if (inVehicleCount >= 3) {
      // reset in vehicle count
      inVehicleCount = 0;
      return DriveState.IN_DRIVE;
    }

    return checkWalkingTimeout(activity.generatedAtTimestamp);
  }

  @Override
  public DriveState onHighFreqGps(HighFreqGps gps) {
    // High-frequency GPS does not affect this state.
    return context.state;
  }

  @Override
  public DriveState onMotion(Motion motion) {
    return checkWalkingTimeout(motion.timestamp);
  }

  @Override
  public DriveState onDetectorEvent(String detectorName) {
    context.metadata.set("kTripEndReason", "ManualStart");
    return DriveState.MANUAL_DRIVE;
  }

  @Override
  public DriveState nextState() {
    return context.state;
  }

  @Override
  public void onEnterWithContext(StateContext context, TripManager tripManager,
      Throttle throttle) {
    // cases are ordinals of the previous drive state
    switch (context.state.ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 7:
      case 8:
      case 9:
      case 10:
        logIllegalTransition(context.state);
        break;
      case 4:
      case 5:
        throttle.update(60);
        break;
      default:
        break;
    }
  }

  private DriveState checkWalkingTimeout(long timestampMs) {
    // The timeout is 60 s, or 300 s when the trip manager reports an extended timeout. For
    // example, with a start of 1,000,000 ms, an event at 1,060,000 ms gives 60,000 ≥ 60,000 and
    // ends the trip.
    long timeoutS = 60;
    if (stateHandler.tripManager.isTimeoutExtended()) {
      stateHandler.getTimeoutSeconds();
      timeoutS = 300;
    }

    if (timestampMs - stateStartTime >= (timeoutS * 1000)) {
      context.metadata.set("kTripEndReason", "WalkingDetector");
      return DriveState.END;
    }
    return context.state;
  }

  @Override
  protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode mode) {
    // Only ordinal 1 of the detection mode ends the trip, with reason AutoOff; any other mode
    // leaves the state unchanged.
    if (mode.ordinal() != 1) {
      return context.state;
    }
    context.metadata.set("kTripEndReason", "AutoOff");
    return DriveState.END;
  }
}
