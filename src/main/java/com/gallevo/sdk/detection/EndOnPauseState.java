/*
 * Trip-machine state for ending on a pause. Every event handler and nextState returns
 * context.state without looking at the event, so no event moves the machine onward. On entry, the
 * previous state recorded in the context decides what to tear down: a partial trip, an active
 * drive, a drive that may be starting, or high-power readiness. After that, the tracker is shut
 * down and, if it is paused, its geofences are replaced by a single exit geofence.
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

public class EndOnPauseState extends TripMachineState {
    @Override
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode mode) {
        return context.state;
    }

    @Override
    public DriveState onActivity(RecognizedActivity activity) {
        return context.state;
    }

    @Override
    public DriveState onGps(GPS event) {
        return context.state;
    }

    @Override
    public DriveState onHighFreqGps(HighFreqGps event) {
        return context.state;
    }

    @Override
    public DriveState onMotion(Motion event) {
        return context.state;
    }

    @Override
    public DriveState onDetectorEvent(String action) {
        return context.state;
    }

    @Override
    public DriveState nextState() {
        return context.state;
    }

    @Override
    public void onEnterWithContext(StateContext context, TripManager tm, Throttle throttle) {
        throttle.update(-1);
        // May be null; then there are no preferences, the save label falls back to EndedOnPause,
        // and the shutdown and geofence step below is skipped.
        final TrackerCore tracker = TrackerCore.peekInstance();
        switch (context.state) {
            // Processes the partial trip and then falls through, so it also saves the active drive
            // and stops the scanner and trackers.
            case PARTIAL_TRIP:
                tm.processPartialTrip();
                // Fall through.
            case IN_DRIVE:
            case DRIVE_ENDING:
            case DRIVE_ENDING_BY_WALKING:
                GallevoPreferences gallevoPreferences = tracker != null
                        ? GallevoPreferences.getInstance(tracker.getContext()) : null;
                // The label is BusinessHoursPause only when preferences are available and the
                // pause reason is UploadWindow.BusinessHours.
                tm.stopAndSaveActiveDrive(
                        gallevoPreferences != null
                                && gallevoPreferences.getPauseReason() == UploadWindow.BusinessHours
                                ? "BusinessHoursPause"
                                : "EndedOnPause");
                tm.stopBeaconScanner();
                tm.stopTrackers();
                break;
            // Ends the trip processor now with the reason FalseDetection instead of saving a
            // drive, and clears the connected Bluetooth vehicle id.
            case MAYBE_IN_DRIVE:
                // In case of a False start
                tm.endTripProcessorForMaybeInDrive(
                        ClockUtil.currentTimeMillis(),
                        "FalseDetection");
                tm.stopBeaconScanner();
                tm.stopTrackers();
                tm.getSessionReporter().updateConnectedBluetoothStereoVehicleId(null);
                break;
            // Only the trackers are stopped here; there is no drive to save and no beacon scanner
            // stop.
            case HIGH_POWER_READY_FOR_DRIVE:
                tm.stopTrackers();
                break;
            // Other previous states are only logged, but the tracker shutdown and geofence step
            // below still runs.
            default:
                // Any other previous state is handled by the base state.
                logIllegalTransition(context.state);
                break;
        }
        if (tracker != null) {
            tracker.shutdown();
            // Geofences are rebuilt only when the tracker reports it is paused: all are removed,
            // then one EXIT geofence is added if permitted.
            if (tracker.isPaused()) {
                // remove all geo-fences and add a exit geo-fence from current location
                tracker.getGeofenceManager().removeGeofences(false);
                GeofenceManager geofenceManager = tracker.getGeofenceManager();
                geofenceManager.addGeofenceIfPermitted(geofenceManager.getContext(),
                        GeofenceTransitionType.EXIT, false);
            }
        }
    }

    /**
     * Registers as END_ON_PAUSE with the UNKNOWN activity type code.
     */
    public EndOnPauseState(TripStateMachine stateMachine) {
        super(DriveState.END_ON_PAUSE, stateMachine,
              PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    }
}
