/*
 * Final state of the trip state machine. Every input handler and nextState() return context.state
 * unchanged, so no event causes a transition out. On entry, the throttle is updated and then,
 * depending on which state is being left, trip processing, the active drive, the beacon scanner
 * and the trackers are shut down. The superclass constructor receives TEARDOWN and the UNKNOWN
 * activity code.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;

/** Drive state that ignores all input and stops trip tracking when entered. */
public class TeardownDetectionState extends TripMachineState {

  public TeardownDetectionState(final TripStateMachine manager) {
    super(DriveState.TEARDOWN, manager, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
  }

  @Override
  public DriveState onGps(final GPS gps) {
    return context.state;
  }

  @Override
  public DriveState onActivity(final RecognizedActivity activity) {
    return context.state;
  }

  @Override
  public DriveState onHighFreqGps(final HighFreqGps highFreqGps) {
    return context.state;
  }

  @Override
  public DriveState handleMaxTripTime() {
    return context.state;
  }

  @Override
  public DriveState onMotion(final Motion motion) {
    return context.state;
  }

  @Override
  protected DriveState onDriveDetectionMode(final GallevoDriveDetectionMode mode) {
    return context.state;
  }

  @Override
  public DriveState onDetectorEvent(final String eventType) {
    return context.state;
  }

  /**
   * Returns the current state instead of computing a new one, so the machine stays here.
   */
  @Override
  public DriveState nextState() {
    return context.state;
  }

  @Override
  public void onEnterWithContext(
          final StateContext context, final TripManager manager, final Throttle throttle) {
    // Runs before the switch, so it happens for every prior state, including the
    // illegal-transition case.
    throttle.update(-1);

    // Cases are the ordinals of the state being left
    switch (context.state.ordinal()) {
      case 1:
        // Ordinal 1 is only logged; nothing is stopped.
        logIllegalTransition(context.state);
        break;
      case 2:
        // The trip processor is ended with the current time and a "Teardown" reason before the
        // scanner and trackers are stopped.
        manager.endTripProcessorForMaybeInDrive(
                ClockUtil.currentTimeMillis(), "Teardown");
        manager.stopBeaconScanner();
        manager.stopAllTrackers();
        break;
      case 3:
        // Ordinal 3 stops only the trackers and leaves the beacon scanner and drive untouched.
        manager.stopAllTrackers();
        break;
      case 4:
      case 5:
      case 6:
        // For ordinals 4 to 6 the active drive is saved first, while the trackers that feed it are
        // still running, and then the scanner and trackers are stopped.
        manager.stopAndSaveActiveDrive("Teardown");
        manager.stopBeaconScanner();
        manager.stopAllTrackers();
        break;
      case 7:
        manager.stopAndSaveActiveDrive("Teardown");
        manager.stopBeaconScanner();
        manager.stopAllTrackers();
        break;
      default:
        // Ordinal 0 and any ordinal above 7 take no shutdown action.
        break;
    }
  }
}
