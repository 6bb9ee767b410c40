package com.gallevo.sdk.detection;

public enum SdkHealthReason implements IntValued {
    Unknown(0),
    SdkSetup(1),
    Teardown(2),
    GeofenceBreach(3),
    ActivityRecognition(4),
    PeriodicJob(5),
    PermissionUpdate(6),
    SilentPushNotification(7),
    BackgroundProcessing(8),
    TripStart(9);

    public final int value;

    /**
     * getValue returns this explicit code, not the ordinal. At present the two coincide, 0 through
     * 9.
     */
    SdkHealthReason(int code) {
        this.value = code;
    }

    @Override // com.gallevo.sdk.detection.IntValued
    public int getValue() {
        return this.value;
    }
}
