package com.gallevo.sdk.data;

/**
 * The speed limits fetched for a trip, as the server sent them; the timestamp is the trip's.
 */
public class SpeedLimitDataPoint extends DataPoint {
    public byte[] speedLimitData;

    public SpeedLimitDataPoint() {
    }

    public SpeedLimitDataPoint(long tripTimestamp, byte[] speedLimitData) {
        this.timestamp = tripTimestamp;
        this.speedLimitData = speedLimitData;
    }

    @Override
    public int uploadSizeBytes() {
        return 8 + (speedLimitData == null ? 0 : speedLimitData.length);
    }
}
