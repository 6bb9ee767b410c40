// Stand-in for the native detector library's CEvent (SWIG proxy; the library is not in the repository):
// holds an event's fields.
package com.gallevo.sdk.cdetectorlib;

/**
 * Keeps each value given to the constructor in a final field and hands it back unchanged from its
 * getter; nothing here checks, converts or computes a value.
 */
public class CEvent {
    private final CEventType eventType;
    private final String eventDetectorId;
    private final long timestamp;
    private final long timestampEnd;
    private final double latitudeStart;
    private final double longitudeStart;
    private final double latitudeEnd;
    private final double longitudeEnd;
    private final CSeverity severity;
    private final String data;

    public CEvent(CEventType eventType, String eventDetectorId, long timestamp, long timestampEnd,
            double latitudeStart, double longitudeStart, double latitudeEnd, double longitudeEnd,
            CSeverity severity, String data) {
        this.eventType = eventType;
        this.eventDetectorId = eventDetectorId;
        this.timestamp = timestamp;
        this.timestampEnd = timestampEnd;
        this.latitudeStart = latitudeStart;
        this.longitudeStart = longitudeStart;
        this.latitudeEnd = latitudeEnd;
        this.longitudeEnd = longitudeEnd;
        this.severity = severity;
        this.data = data;
    }

    public CEventType getEventType() {
        return eventType;
    }

    public String getEventDetectorId() {
        return eventDetectorId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampEnd() {
        return timestampEnd;
    }

    public double getLatitudeStart() {
        return latitudeStart;
    }

    public double getLongitudeStart() {
        return longitudeStart;
    }

    public double getLatitudeEnd() {
        return latitudeEnd;
    }

    public double getLongitudeEnd() {
        return longitudeEnd;
    }

    public CSeverity getSeverity() {
        return severity;
    }

    public String getData() {
        return data;
    }
}
