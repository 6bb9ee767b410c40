/*
 * Gives each of the sixteen instrumented components an explicit integer code from 0 to 15, which
 * getValue returns for IntValued. The codes come from the constructor arguments rather than the
 * ordinals, so a new constant can be added without renumbering the existing ones.
 */
package com.gallevo.sdk.detection;

public enum InstrumentedComponent implements IntValued{
    NetworkUsage(0),
    GpsUsage(1),
    RecognizedActivityUsage(2),
    CPU(3),
    Geofence(4),
    InDetectionState(5),
    DistanceFromPreviousTrip(6),
    GeofenceRemoval(7),
    SignificantLocationIgnore(8),
    JobScheduler(9),
    TripStateMachineTransition(10),
    DriveResume(11),
    StorageUsage(12),
    PlayApiClient(13),
    PublicApiInstrumentation(14),
    CollisionCallbackLatency(15),
    ;

    public final int value;

    private InstrumentedComponent(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
