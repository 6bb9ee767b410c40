/*
 * Acts as a fallback trip state that reports PARTIAL_TRIP and uses the UNKNOWN activity code.
 * Entering does nothing. Every input, including activity, GPS, high-frequency GPS, motion,
 * detection-mode changes, the maximum trip time and nextState, returns the context's current state
 * unchanged. A detector event is the only way out, and any detector event moves the machine to
 * MANUAL_DRIVE.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.manager.TripManager;

public class DefaultDriveStateMachine extends TripMachineState {
    public DefaultDriveStateMachine(TripStateMachine tripStateMachine) {
        // Passes PARTIAL_TRIP as this state and the UNKNOWN activity code to the base class.
        super(DriveState.PARTIAL_TRIP, tripStateMachine, PhysicalActivityRecord.ActivityType.UNKNOWN.getCode());
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public void onEnter(TripMachineState.StateContext context, TripManager manager) {
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public void onEnterWithContext(TripMachineState.StateContext context, TripManager manager, Throttle throttle) {
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState onActivity(RecognizedActivity recognizedActivity) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    protected DriveState onDriveDetectionMode(GallevoDriveDetectionMode newDetectionMode) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState onDetectorEvent(String event) {
        // The event string is not examined; every detector event leads to MANUAL_DRIVE.
        return DriveState.MANUAL_DRIVE;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState onGps(GPS locationPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState onHighFreqGps(HighFreqGps locationPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState onMotion(Motion motionPoint) {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState handleMaxTripTime() {
        return context.state;
    }

    @Override // com.gallevo.sdk.detection.TripMachineState
    public DriveState nextState() {
        return context.state;
    }
}
