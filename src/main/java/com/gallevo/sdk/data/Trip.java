package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.PeriodType;
import com.gallevo.sdk.detection.TravelMode;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.VehicleType;

/**
 * One drive: its time range, how it started and ended, its distance and speeds, and the device it
 * was recorded on. The inherited timestamp is the trip start and serves as its id. The data store
 * keeps one row per trip, one column per public field.
 */
public class Trip extends DataPoint {

    public enum TripState {
        STARTED,
        ENDED,
        ANALYZED
    }

    public long timestampEnd;
    public TripState state;
    public boolean isValid;
    public TripStartTrigger tripStartReason;
    public String tripEndReason;
    public long tripEndDecisionTimestamp;
    public String trackingId;
    public String sessionId;
    public PeriodType insurancePeriod;
    public TravelMode tripTypeV2;
    public VehicleType vehicleType;
    public boolean isDedicatedVehicleType;

    public double distance;
    public double pgrDistance;
    public double extrapolatedDistance;
    public double driveTime;
    public double averageSpeed;
    public double maxSpeed;
    public long nonIdleTimeMillis;
    public int numLeftTurns;
    public int numRightTurns;
    public double mountFraction;
    public String phonePosition;
    public double estimatedStartLocationLatitude;
    public double estimatedStartLocationLongitude;

    public double minDriveSpeedMPS;
    public int maxIdleTimeSeconds;
    public int accelerometerFrequency;
    public String buildNumber;
    public String deviceMode;
    public String deviceType;
    public String deviceVersion;
    public int playServicesVersion;
    public String countryCode;

    public Trip() {
    }

    /** A trip is auto started unless it was started by hand. */
    public boolean isAutoStart() {
        return tripStartReason != TripStartTrigger.Manual;
    }

    @Override
    public int uploadSizeBytes() {
        return 256;
    }
}
