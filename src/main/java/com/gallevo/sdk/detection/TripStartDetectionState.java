package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.ClockUtil;

/**
 * Waiting state that turns into IN_DRIVE once the buffered GPS distance exceeds 500. Only a
 * detector event or one detection mode leave it otherwise.
 */
public class TripStartDetectionState extends TripMachineState {
    private GpsBuffer tripDetector;
    private boolean tripStartLogged = false;


    TripStartDetectionState(TripStateMachine machine) {
        super(DriveState.HIGH_POWER_READY_FOR_DRIVE, machine,
                PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    }

    @Override
    public DriveState onGps(GPS gps) {
        // tripDetector is created only when onEnterWithContext sees state ordinal 0, so that must
        // have happened before GPS arrives.
        tripDetector.add(gps);

        // Past the threshold the drive is considered started.
        if (tripDetector.getMaxSpread() > 500.0) {
            long tripStartTimestamp = tripDetector.getWindowStart();

            // IN_DRIVE is returned for every point past the threshold, but the start metadata is
            // written only once per instance.
            if (!tripStartLogged) {
                tripStartLogged = true;
                context.metadata.set("kMaybeTripStartTimestamp", tripStartTimestamp);
                context.metadata.set("kTripStartReason", 3);
            }

            return DriveState.IN_DRIVE;
        }

        return context.state;
    }

    @Override
    public DriveState onActivity(RecognizedActivity data) {
        return context.state;
    }

    @Override
    public DriveState handleMaxTripTime() {
        return context.state;
    }

    @Override
    public DriveState onHighFreqGps(HighFreqGps otherReading) {
        return context.state;
    }

    @Override
    public DriveState onMotion(Motion o) {
        return context.state;
    }

    /**
     * Any detector event switches to MANUAL_DRIVE, whatever its id.
     */
    @Override
    public DriveState onDetectorEvent(String detectorEventId) {
        return DriveState.MANUAL_DRIVE;
    }

    @Override
    public DriveState nextState() {
        logIllegalState("Manual Drive end cannot be called in state: " + context.state.name());
        return context.state;
    }

    @Override
    public void onEnterWithContext(StateContext stateContext, TripManager tripManager, Throttle throttle) {
        // Branches on DriveState declaration order. Reordering that enum changes which branch
        // runs. Ordinal 3 and any ordinal above 10 do nothing.
        switch (stateContext.state.ordinal()) {
            case 0:
                tripManager.disableRecording();
                tripDetector = new GpsBuffer(ClockUtil.currentTimeMillis());
                tripManager.startTrackers();
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                logIllegalState("Illegal state transition");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEnter(StateContext stateContext, TripManager tripManager) {
        switch (stateContext.state.ordinal()) {
            case 4:
                // Ordinal 4 replays the buffered recent points. Ordinals 7 to 10 pass null
                // instead.
                tripManager.replayGpsPoints(tripDetector.getRecentGps());
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                tripManager.replayGpsPoints(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode detectionMode) {
        // Only the mode with ordinal 1 ends detection. Every other mode keeps the current state.
        if (detectionMode.ordinal() != 1) {
            return context.state;
        }
        return DriveState.END;
    }

}
