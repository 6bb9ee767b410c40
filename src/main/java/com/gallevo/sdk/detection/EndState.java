/*
 * Terminal state of the trip state machine. Every trigger (activity, detector event, GPS,
 * high-frequency GPS, motion, detection-mode change and nextState) returns context.state
 * unchanged. On entry it resets the tracker throttle and runs cleanup chosen by the ordinal of
 * context.state. If a TrackerCore instance exists, it then shuts it down, re-arms an exit geofence
 * when tracking is paused, and tries to start a beacon scan.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.GeofenceManager;
import com.gallevo.sdk.manager.GeofenceTransitionType;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * The state when a trip has ended.
 */

public class EndState extends TripMachineState {

    // ================= Parent All Triggers Start =================

    @Override
    public DriveState onActivity(RecognizedActivity recognizedActivity) {
        // Returning the current state unchanged means no input moves the machine out of END.
        return context.state;
    }

    @Override
    public DriveState onDetectorEvent(String eventType) {
        return context.state;
    }

    @Override
    public DriveState onGps(GPS gps) {
        return context.state;
    }

    @Override
    public DriveState onHighFreqGps(HighFreqGps gps) {
        return context.state;
    }

    @Override
    public DriveState onMotion(Motion motion) {
        return context.state;
    }

    @Override
    public DriveState nextState() {
        return context.state;
    }

    // ================= Parent All Triggers End =================


    public EndState(TripStateMachine tripStateMachine) {
        // The state is registered as DriveState.END with the UNKNOWN activity code.
        super(DriveState.END, tripStateMachine, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    }

    @Override
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
        // Stay in END state. No-op here
        return context.state;
    }

    @Override
    public void onEnterWithContext(StateContext context, TripManager tripManager, Throttle trackerThrottle) {
        // This reason is passed to stopAndSaveActiveDrive only on the ordinal 1, 4, 5, 6 and 7
        // paths.
        String reason = context.metadata.getString("kTripEndReason");

        // The throttle is updated with -1 on every entry, before any state-specific cleanup.
        trackerThrottle.update(-1);

        // peekInstance may return null, which is handled at the final block.
        TrackerCore trackerCore = TrackerCore.peekInstance();

        // Branches are chosen by raw ordinal numbers, so which states they cover depends on the
        // declaration order of DriveState. Reordering that enum changes which cleanup runs.
        switch(context.state.ordinal()) {
            case 1:
                // With no break here, ordinal 1 runs processPartialTrip and then continues into
                // the save-and-stop steps shared with ordinals 4 to 6.
                tripManager.processPartialTrip();
            case 4:
            case 5:
            case 6:
                tripManager.stopAndSaveActiveDrive(reason);
                tripManager.stopBeaconScanner();
                tripManager.stopTrackers();
                break;

            case 2:
                // Ordinal 2 ends the trip processor at the current time with "FalseDetection"
                // instead of saving a drive, and clears the connected bluetooth stereo vehicle id.
                long endTime = ClockUtil.currentTimeMillis();
                tripManager.endTripProcessorForMaybeInDrive(endTime, "FalseDetection");
                tripManager.stopBeaconScanner();
                tripManager.stopTrackers();
                tripManager.getSessionReporter().updateConnectedBluetoothStereoVehicleId(null);
                break;

            case 3:
                tripManager.stopTrackers();
                break;

            case 7:
                tripManager.stopAndSaveActiveDrive(reason);
                tripManager.stopBeaconScanner();
                tripManager.stopTrackers();
                break;

            case 0:
                // illegal transitions
            case 9:
            case 10:
                // Ordinals 0, 9 and 10 only log. Any other ordinal not listed, such as 8, does no
                // cleanup in the switch.
                logIllegalTransition(context.state);
                break;

            default:
        }

        if (null != trackerCore) {
            // This shutdown runs after whichever branch executed. When tracking is paused, the old
            // geofences are removed before the EXIT geofence is added again.
            trackerCore.shutdown();

            if (trackerCore.isPaused()) {
                trackerCore.getGeofenceManager().removeGeofences(false);
                GeofenceManager geofenceManager = trackerCore.getGeofenceManager();
                geofenceManager.addGeofenceIfPermitted(geofenceManager.getContext(),
                        GeofenceTransitionType.EXIT, false);
            }

            BeaconScanControl.startBeaconScanIfEligible(trackerCore.getContext());
            GallevoLogger.logDebugTagged("EndState", "onTransitionFrom", "mayBeStartTripDetectionBeaconScan called from END state.");
        }
    }

}
