package com.gallevo.sdk.detection;

/**
 * Keys into TripMachineState.StateContext metadata.
 */
public final class TripConstants {

    public static final String kMaybeTripStartTimestamp = "kMaybeTripStartTimestamp";
    // Trip start reason.
    public static final String kTripStartReason = "kTripStartReason";
}
