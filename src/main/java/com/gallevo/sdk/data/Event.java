/*
 * Holds one immutable detected event with start and end times, start and end coordinates, a
 * severity, free-form data and a production flag. Values are collected on the mutable Builder,
 * whose build() copies them into final fields. A Builder made from an existing event lets one
 * field change while the rest carry over. equals compares every field, and hashCode uses a subset
 * of them.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

import com.gallevo.sdk.detection.DriveEventType;

/**
 * A detected driving event (hard brake, phone use, accident, ...) over a time and place range.
 * Built through Builder; the data store reads it back through Builder too.
 */
public class Event extends DataPoint {
    public final DriveEventType eventType;
    public final String eventDetectorId;
    public final long timestampEnd;
    public final double latitudeStart;
    public final double longitudeStart;
    public final double latitudeEnd;
    public final double longitudeEnd;
    public final int severity;
    public final String data;
    /** Whether the event comes from a production detector. */
    public final boolean prod;

    /**
     * Private, so Builder.build() is the only way to make one; the builder's timestamp goes into
     * the inherited timestamp field.
     */
    private Event(Builder b) {
        this.timestamp = b.timestamp;
        this.eventType = b.eventType;
        this.eventDetectorId = b.eventDetectorId;
        this.timestampEnd = b.timestampEnd;
        this.latitudeStart = b.latitudeStart;
        this.longitudeStart = b.longitudeStart;
        this.latitudeEnd = b.latitudeEnd;
        this.longitudeEnd = b.longitudeEnd;
        this.severity = b.severity;
        this.data = b.data;
        this.prod = b.prod;
    }

    /**
     * A fixed 64 plus the character counts of the detector id and data, with null counted as 0;
     * for example, detector "abc" with null data gives 67. It counts characters, not encoded
     * bytes.
     */
    @Override
    public int uploadSizeBytes() {
        return 64 + (eventDetectorId == null ? 0 : eventDetectorId.length())
            + (data == null ? 0 : data.length());
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Event)) return false;
        Event e = (Event) o;
        return super.equals(e) && eventType == e.eventType
            && (eventDetectorId == null ? e.eventDetectorId == null : eventDetectorId.equals(e.eventDetectorId))
            && timestampEnd == e.timestampEnd
            && latitudeStart == e.latitudeStart && longitudeStart == e.longitudeStart
            && latitudeEnd == e.latitudeEnd && longitudeEnd == e.longitudeEnd
            && severity == e.severity
            && (data == null ? e.data == null : data.equals(e.data))
            && prod == e.prod;
    }

    /**
     * Hashes only the type, detector id, end time, severity and data on top of the base hash,
     * leaving out coordinates and prod; equal events still hash alike because every hashed field
     * is also compared in equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (eventType == null ? 0 : eventType.hashCode());
        result = 31 * result + (eventDetectorId == null ? 0 : eventDetectorId.hashCode());
        result = 31 * result + Long.valueOf(timestampEnd).hashCode();
        result = 31 * result + severity;
        result = 31 * result + (data == null ? 0 : data.hashCode());
        return result;
    }

    /**
     * Leaves out coordinates and data, so two different events can print the same.
     */
    @Override
    public String toString() {
        return "Event{" + eventType + ", detector=" + eventDetectorId + ", " + timestamp + "-"
            + timestampEnd + ", severity=" + severity + ", prod=" + prod + "}";
    }

    /**
     * Fields are public and unchecked; nothing requires timestampEnd to be at or after timestamp.
     */
    public static class Builder extends DataPointBuilder<Event> {
        public DriveEventType eventType;
        public String eventDetectorId;
        public long timestamp;
        public long timestampEnd;
        public double latitudeStart;
        public double longitudeStart;
        public double latitudeEnd;
        public double longitudeEnd;
        public int severity;
        public String data;
        public boolean prod;

        public Builder() {
        }

        /**
         * Sets timestampEnd to the start time, so an event built without setTimestampEnd spans
         * zero time: new Builder(type, id, 1000, true) gives timestamp 1000 and timestampEnd 1000.
         * Coordinates and severity stay 0, and data stays null, until set.
         */
        public Builder(DriveEventType eventType, String eventDetectorId, long timestamp, boolean prod) {
            this.eventType = eventType;
            this.eventDetectorId = eventDetectorId;
            this.timestamp = timestamp;
            this.timestampEnd = timestamp;
            this.prod = prod;
        }

        /**
         * Copies every field, so new Builder(e).setSeverity(2).build() gives e with only the
         * severity changed.
         */
        public Builder(Event event) {
            eventType = event.eventType;
            eventDetectorId = event.eventDetectorId;
            timestamp = event.timestamp;
            timestampEnd = event.timestampEnd;
            latitudeStart = event.latitudeStart;
            longitudeStart = event.longitudeStart;
            latitudeEnd = event.latitudeEnd;
            longitudeEnd = event.longitudeEnd;
            severity = event.severity;
            data = event.data;
            prod = event.prod;
        }

        public Builder setTimestampEnd(long timestampEnd) {
            this.timestampEnd = timestampEnd;
            return this;
        }

        public Builder setStartLocation(double latitude, double longitude) {
            this.latitudeStart = latitude;
            this.longitudeStart = longitude;
            return this;
        }

        public Builder setEndLocation(double latitude, double longitude) {
            this.latitudeEnd = latitude;
            this.longitudeEnd = longitude;
            return this;
        }

        public Builder setSeverity(int severity) {
            this.severity = severity;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        @Override
        public Event build() {
            return new Event(this);
        }
    }
}
