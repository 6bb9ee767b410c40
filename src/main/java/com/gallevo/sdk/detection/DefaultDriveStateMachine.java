package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;

/**
 * Starts in PARTIAL_TRIP with UNKNOWN activity and ignores GPS, motion, activity and mode changes.
 * Only a detector event moves it.
 */
public class DefaultDriveStateMachine extends TripState2 {
    public DefaultDriveStateMachine(TripStateMachine tripStateMachine) {
        super(DriveState.PARTIAL_TRIP, tripStateMachine, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public void onEnter(TripState2.StateContext context, TripManager manager) {
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public void onEnterWithContext(TripState2.StateContext context, TripManager manager, Throttle throttle) {
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState onActivity(RecognizedActivity recognizedActivity) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode newDetectionMode) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState onDetectorEvent(String event) {
        // Every detector event, whatever its text, requests MANUAL_DRIVE.
        return DriveState.MANUAL_DRIVE;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState onGps(GPS locationPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState onHighFreqGps(HighFreqGps locationPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState onMotion(Motion motionPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState handleMaxTripTime() {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripState2
    public DriveState nextState() {
        // Never advances on its own.
        return context.state;
    }
}
