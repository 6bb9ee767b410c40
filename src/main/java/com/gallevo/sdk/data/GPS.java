/*
 * Holds one immutable location fix with its raw position, altitude, course, accuracies and speed,
 * its estimated speed and smoothed position, and both the fix time and the time it was received.
 * The mutable Builder gathers the values, and build() copies them into final fields. The
 * constructor is protected so that HighFreqGps can reuse it with its own builder. equals compares
 * every field, and hashCode folds them together with xor.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

/**
 * A location fix: the raw position, accuracy and speed, with the speed filter's estimated speed
 * and smoothed position. Built through Builder; the data store reads it back through Builder too.
 */
public class GPS extends DataPoint {
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final double course;
    public final double horizontalAccuracy;
    public final double verticalAccuracy;
    public final double rawSpeed;
    public final double estimatedSpeed;
    public final double smoothedLatitude;
    public final double smoothedLongitude;
    public final long receivedAtTimestamp;

    /**
     * Protected rather than private so that HighFreqGps can construct through it; it copies each
     * builder field, so later changes to the builder leave this fix as it was.
     */
    protected GPS(Builder b) {
        this.latitude = b.latitude;
        this.longitude = b.longitude;
        this.altitude = b.altitude;
        this.course = b.course;
        this.horizontalAccuracy = b.horizontalAccuracy;
        this.verticalAccuracy = b.verticalAccuracy;
        this.rawSpeed = b.rawSpeed;
        this.estimatedSpeed = b.estimatedSpeed;
        this.smoothedLatitude = b.smoothedLatitude;
        this.smoothedLongitude = b.smoothedLongitude;
        this.timestamp = b.timestamp;
        this.receivedAtTimestamp = b.receivedAtTimestamp;
    }

    /**
     * HighFreqGps inherits this fixed size; it does not vary with field values.
     */
    @Override
    public int uploadSizeBytes() {
        // Ten doubles and two longs.
        return 96;
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    /**
     * Compares each double with ==, field by field, after the base class's comparison; a null
     * argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GPS)) return false;
        GPS gps = (GPS) o;
        return super.equals(gps)
               && latitude == gps.latitude
               && longitude == gps.longitude
               && altitude == gps.altitude
               && course == gps.course
               && horizontalAccuracy == gps.horizontalAccuracy
               && verticalAccuracy == gps.verticalAccuracy
               && rawSpeed == gps.rawSpeed
               && estimatedSpeed == gps.estimatedSpeed
               && smoothedLatitude == gps.smoothedLatitude
               && smoothedLongitude == gps.smoothedLongitude
               && receivedAtTimestamp == gps.receivedAtTimestamp;
    }

    /**
     * Combines the field hashes with xor, which ignores order: a fix with latitude and longitude
     * swapped gets the same hash. Equal fixes still hash alike, since every field hashed here is
     * compared in equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result ^ Double.valueOf(latitude).hashCode();
        result = result ^ Double.valueOf(longitude).hashCode();
        result = result ^ Double.valueOf(altitude).hashCode();
        result = result ^ Double.valueOf(course).hashCode();
        result = result ^ Double.valueOf(horizontalAccuracy).hashCode();
        result = result ^ Double.valueOf(verticalAccuracy).hashCode();
        result = result ^ Double.valueOf(rawSpeed).hashCode();
        result = result ^ Double.valueOf(estimatedSpeed).hashCode();
        result = result ^ Double.valueOf(smoothedLatitude).hashCode();
        result = result ^ Double.valueOf(smoothedLongitude).hashCode();
        result = result ^ Long.valueOf(receivedAtTimestamp).hashCode();
        return result;
    }

    /**
     * Not final, so HighFreqGps.Builder extends it and overrides build() to return the subclass.
     * Setters are declared to return this type, but on a HighFreqGps.Builder the chained build()
     * still runs the subclass override.
     */
    public static class Builder extends DataPointBuilder<GPS> {
        public double latitude;
        public double longitude;
        public double altitude;
        public double course;
        public double horizontalAccuracy;
        public double verticalAccuracy;
        public double rawSpeed;
        public double estimatedSpeed;
        public double smoothedLatitude;
        public double smoothedLongitude;
        /**
         * Goes into the inherited timestamp at build(); receivedAtTimestamp is set separately and
         * is not derived from it.
         */
        public long timestamp;
        public long receivedAtTimestamp;

        public Builder() {
        }

        /**
         * Copies every field of an existing fix, so one value can change while the rest carry
         * over; HighFreqGps.Builder(GPS) uses this to turn a regular fix into a high-frequency
         * one.
         */
        public Builder(GPS gps) {
            latitude = gps.latitude;
            longitude = gps.longitude;
            altitude = gps.altitude;
            course = gps.course;
            horizontalAccuracy = gps.horizontalAccuracy;
            verticalAccuracy = gps.verticalAccuracy;
            rawSpeed = gps.rawSpeed;
            estimatedSpeed = gps.estimatedSpeed;
            smoothedLatitude = gps.smoothedLatitude;
            smoothedLongitude = gps.smoothedLongitude;
            timestamp = gps.timestamp;
            receivedAtTimestamp = gps.receivedAtTimestamp;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setCourse(double course) {
            this.course = course;
            return this;
        }

        public Builder setHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        public Builder setVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
            return this;
        }

        public Builder setRawSpeed(double rawSpeed) {
            this.rawSpeed = rawSpeed;
            return this;
        }

        public Builder setEstimatedSpeed(double estimatedSpeed) {
            this.estimatedSpeed = estimatedSpeed;
            return this;
        }

        public Builder setSmoothedLatitude(double smoothedLatitude) {
            this.smoothedLatitude = smoothedLatitude;
            return this;
        }

        public Builder setSmoothedLongitude(double smoothedLongitude) {
            this.smoothedLongitude = smoothedLongitude;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setReceivedAtTimestamp(long receivedAtTimestamp) {
            this.receivedAtTimestamp = receivedAtTimestamp;
            return this;
        }

        @Override
        public GPS build() {
            return new GPS(this);
        }
    }
}
