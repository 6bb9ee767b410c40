package com.gallevo.sdk.data;

/**
 * A geofence breach: the breach location's upload map and transition type, as JSON in data.
 */
public class GeofenceBreach extends DataPoint {
    public String data;
    public long receivedAtTimestamp;

    public GeofenceBreach() {
    }

    @Override
    public int uploadSizeBytes() {
        return 16 + (data == null ? 0 : data.length());
    }
}
