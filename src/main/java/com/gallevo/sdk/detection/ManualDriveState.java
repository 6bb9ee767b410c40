/*
 * Trip state for a drive started by hand: it ignores activity, motion, detection-mode and
 * high-frequency GPS input, and it leaves through nextState. On entry it starts, resumes or
 * replaces the active drive according to the state in the entry context, and the first GPS fix
 * after a new start is broadcast once.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

class ManualDriveState extends TripMachineState {

  /**
   * True until the first fix has been broadcast; cleared on entry when an existing drive is
   * resumed.
   */
  private boolean awaitingFirstGps;
  private TripManager tripManager;
  private String trackingId;

  public ManualDriveState(String trackingId, TripStateMachine stateMachine, TripManager tripManager) {
    super(DriveState.MANUAL_DRIVE, stateMachine, PhysicalActivityRecord.ActivityType.VEHICLE.getCode());
    this.awaitingFirstGps = true;
    this.trackingId = trackingId;
    this.tripManager = tripManager;
  }


  @Override
  protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
    return context.state;
  }

  @Override
  public DriveState onActivity(RecognizedActivity ra) {
    return context.state;
  }

  @Override
  public DriveState onMotion(Motion motion) {
    return context.state;
  }

  @Override
  public DriveState onGps(GPS gps) {
    if (awaitingFirstGps) {
      tripManager.broadcastGps(gps);
      awaitingFirstGps = false;
    }

    return context.state;
  }

  @Override
  public DriveState onHighFreqGps(HighFreqGps gps) {
    return context.state;
  }

  /**
   * A detector event during a manual drive keeps this state, whatever tracking id it carries.
   */
  @Override
  public DriveState onDetectorEvent(String trackingId) {
    GallevoLogger.logDebugTagged("ManualDriveState", "processStartOfManualDrive",
        "Manual trip with tracking Id " + trackingId + " already in progress");
    return DriveState.MANUAL_DRIVE;
  }

  @Override
  public DriveState nextState() {
    // Records the end reason before moving to END, so that later states can read why the trip
    // stopped.
    context.metadata.set("kTripEndReason", "ManualStop");
    return DriveState.END;
  }

  /**
   * The context parameter hides the context field, so the switch reads the state of the context
   * that was passed in.
   */
  @Override
  public void onEnterWithContext(StateContext context, TripManager tripManager,
      Throttle throttle) {
    // Cases follow the declaration order of DriveState.
    switch (context.state.ordinal()) {
      case 0:
      case 3:
        tripManager.startNewActiveDrive(trackingId, null, TripStartTrigger.Manual);
        break;
      // Resuming keeps the existing drive, so the first-fix broadcast is skipped.
      case 1:
        tripManager.resumeActiveDrive();
        this.awaitingFirstGps = false;
        break;
      case 2:
        tripManager.endTripProcessorForMaybeInDrive(ClockUtil.currentTimeMillis(), "ManualStart");
        tripManager.startNewActiveDrive(trackingId, null, TripStartTrigger.Manual);
        break;
      // The running drive is saved with the end reason stored in metadata before a fresh manual
      // drive starts.
      case 4:
      case 5:
      case 6:
        tripManager.stopAndSaveActiveDrive(context.metadata.getString("kTripEndReason"));
        throttle.update(-1);
        tripManager.startNewActiveDrive(trackingId, null, TripStartTrigger.Manual);
        break;
      // These states only log an illegal transition; ordinal 7 and any other value fall to default
      // and do nothing.
      case 8:
      case 9:
      case 10:
        logIllegalTransition(context.state);
        break;
      default:
        break;
    }
  }
}
