/*
 * Trip state entered when a drive may be ending. It watches GPS, activity and motion events to
 * decide whether to resume IN_DRIVE, hand over to DRIVE_ENDING_BY_WALKING, switch to MANUAL_DRIVE,
 * or end the trip. Every END outcome first records a reason under kTripEndReason in the context
 * metadata. Timeouts are measured in seconds from construction, so each handler converts its
 * millisecond timestamp by dividing by 1000 before the check.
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

public class DriveEndingState extends TripMachineState {
  private ArrayList<Double> recentSpeeds = new ArrayList<>(32);

  private GPS lastGps;

  /**
   * Overwritten in the constructor with epoch seconds, so -1 is never observed by the handlers.
   */
  private long driveStartSeconds = -1;

  private int inVehicleCount = 0;

  public DriveEndingState(TripStateMachine stateHandler) {
    super(DriveState.DRIVE_ENDING, stateHandler, PhysicalActivityRecord.ActivityType.VEHICLE.getCode());
    driveStartSeconds = (ClockUtil.currentTimeMillis()/1000);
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
    // The validity and displacement checks run first, so an invalid trip ends even while walking
    // is detected.
    if (stateHandler.tripManager.isWalkingDetected()) {
      return DriveState.DRIVE_ENDING_BY_WALKING;
    }
    // If horizontalAccuracy of the current GPS location is high,
    // then ignore this GPS location.
    boolean lowGpsAccuracy = gps.horizontalAccuracy > 65;
    if (lowGpsAccuracy) {
      return checkDriveTimeout(gps.timestamp / 1000);
    }
    lastGps = gps;
    recentSpeeds.add(gps.estimatedSpeed);

    int drivingSpeedCount = 0;
    for (double speed : recentSpeeds) {
      // 5 mph in meters per second
      if (speed >= 2.2351999282836914) {
        drivingSpeedCount++;
      }
    }

    // This state needs five qualifying fixes, while the walking state needs three; the count spans
    // all recorded fixes since entry.
    boolean drivingSpeedContinuously = drivingSpeedCount >= 5;
    if (drivingSpeedContinuously) {
      return DriveState.IN_DRIVE;
    }

    return checkDriveTimeout(lastGps.timestamp / 1000);
  }

  @Override
  public DriveState onActivity(RecognizedActivity activity) {
    final long timeNow = activity.generatedAtTimestamp / 1000;
    final PhysicalActivityRecord strongestActivity = activity.getMostProbableActivity();
    // Walking or biking recognized with enough confidence more than 150 seconds after entering
    // this state ends the drive, even if the gps signal is poor.
    boolean consideredWalking =
        PhysicalActivityRecord.ActivityType.FOOT == strongestActivity.getType() ||
            PhysicalActivityRecord.ActivityType.BICYCLE == strongestActivity.getType();
    // The comparison is strict. For example, FOOT at confidence 60 with timeNow 1150 and
    // driveStartSeconds 1000 gives 150, which does not end the trip; one second later it does.
    if (consideredWalking
        && strongestActivity.getConfidence() > 50
        && timeNow - driveStartSeconds > 150) {
      context.metadata.set("kTripEndReason", "WalkingActivity");
      return DriveState.END;
    }
    // update in vehicle count
    if (activity.getInVehicleConfidence() >= 90) {
      // Counts do not need to be consecutive; the third confident in-vehicle activity returns to
      // IN_DRIVE.
      ++inVehicleCount;
    }

    // check if we got in vehicle for last few periods
    if (inVehicleCount >= 3) {
      // reset in vehicle count
      inVehicleCount = 0;
      return DriveState.IN_DRIVE;
    }

    return checkDriveTimeout(activity.generatedAtTimestamp / 1000);
  }

  @Override
  public DriveState onHighFreqGps(HighFreqGps gps) {
    return context.state;
  }

  @Override
  public DriveState onMotion(Motion motion) {
    // Motion events can also trigger the walking handover, so it does not wait for a GPS fix.
    if (stateHandler.tripManager.isWalkingDetected()) {
      return DriveState.DRIVE_ENDING_BY_WALKING;
    }
    return checkDriveTimeout(motion.timestamp / 1000);
  }

  private DriveState checkDriveTimeout(long generatedAtTimestampSeconds) {

    // Fixed at 300 s; the strict comparison means 300 s elapsed stays in this state and 301 s ends
    // the trip with DriveTimeout.
    long timeoutInSeconds = 300;
    long drivingTime = (generatedAtTimestampSeconds - driveStartSeconds);
    stateHandler.getTimeoutSeconds();

    if (drivingTime > timeoutInSeconds) {
      context.metadata.set("kTripEndReason", "DriveTimeout");
      return DriveState.END;
    }
    return context.state;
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
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
        logIllegalTransition(context.state);
        break;
      default:
        break;
    }
  }

  @Override
  protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode mode) {
    // Only ordinal 1 of the detection mode ends the trip, with reason AutoOff.
    if (mode.ordinal() != 1) {
      return context.state;
    }
    context.metadata.set("kTripEndReason", "AutoOff");
    return DriveState.END;
  }
}
