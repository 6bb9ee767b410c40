/*
 * An immutable orientation sample stored as a DataPoint and built only through its nested Builder.
 * The Builder's public fields, including the timestamp that DataPoint owns, are copied in by the
 * private constructor. A Builder can also be seeded from an existing sample to make an altered
 * copy. equals and hashCode extend DataPoint's with the three angles and the received time.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

/**
 * The phone's orientation (roll, pitch, yaw in radians) sampled around a possible accident.
 */
public class AccidentMotion extends DataPoint {
    public final double roll;
    public final double pitch;
    public final double yaw;
    public final long receivedAtTimestamp;

    private AccidentMotion(Builder b) {
        this.roll = b.roll;
        this.pitch = b.pitch;
        this.yaw = b.yaw;
        // timestamp belongs to DataPoint, so it is assigned here from the builder rather than
        // declared in this class.
        this.timestamp = b.timestamp;
        this.receivedAtTimestamp = b.receivedAtTimestamp;
    }

    @Override
    public int uploadSizeBytes() {
        // A fixed size for upload accounting: three doubles and two longs at eight bytes each, 5 ×
        // 8 = 40.
        return 40;
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccidentMotion)) return false;
        AccidentMotion other = (AccidentMotion) o;
        // Angles are compared with ==, so a sample with a NaN angle is not equal even to itself,
        // and 0.0 equals -0.0.
        return super.equals(other)
            && roll == other.roll
            && pitch == other.pitch
            && yaw == other.yaw
            && receivedAtTimestamp == other.receivedAtTimestamp;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Double.valueOf(roll).hashCode();
        result = 31 * result + Double.valueOf(pitch).hashCode();
        result = 31 * result + Double.valueOf(yaw).hashCode();
        result = 31 * result + Long.valueOf(receivedAtTimestamp).hashCode();
        return result;
    }

    public static class Builder extends DataPointBuilder<AccidentMotion> {
        public double roll;
        public double pitch;
        public double yaw;
        public long timestamp;
        public long receivedAtTimestamp;

        public Builder() {
        }

        /**
         * Copies every field of an existing sample, so a caller can change some of them and build
         * a new sample.
         */
        public Builder(AccidentMotion point) {
            roll = point.roll;
            pitch = point.pitch;
            yaw = point.yaw;
            timestamp = point.timestamp;
            receivedAtTimestamp = point.receivedAtTimestamp;
        }

        /**
         * Each setter returns the builder so calls can be chained; a field that is never set stays
         * 0.
         */
        public Builder setRoll(double roll) {
            this.roll = roll;
            return this;
        }

        public Builder setPitch(double pitch) {
            this.pitch = pitch;
            return this;
        }

        public Builder setYaw(double yaw) {
            this.yaw = yaw;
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
        public AccidentMotion build() {
            // Each call makes a new sample from the builder's current values, so the builder can
            // be reused.
            return new AccidentMotion(this);
        }
    }
}
