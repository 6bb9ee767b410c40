/*
 * Holds one immutable motion sample: acceleration, gyroscope, roll/pitch/yaw, an orientation
 * quaternion, a proximity flag and two timestamps. Instances come from the nested Builder, whose
 * mutable public fields are copied into the private constructor by build(), or from the copy
 * constructor. asMapForUpload turns the sample into a map of scaled integers and drops the
 * quaternion keys. equals and hashCode cover every field, including the quaternion, so two samples
 * that upload identically can still compare unequal.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * Encapsulates accelerometer, gyroscope and proximity data.
 */
public class Motion extends DataPoint {
    /**
     * Acceleration components are stored unscaled; asMapForUpload multiplies them by one million
     * only when the map is built.
     */
    public final double  accelerationX;
    public final double  accelerationY;
    public final double  accelerationZ;
    public final double  gyroscopeX;
    public final double  gyroscopeY;
    public final double  gyroscopeZ;
    public final double  roll;
    public final double  pitch;
    public final double  yaw;
    /**
     * The quaternion is kept in memory and counted by equals and hashCode, but asMapForUpload
     * removes these keys from the map.
     */
    public final double  quaternionX;
    public final double  quaternionY;
    public final double  quaternionZ;
    public final double  quaternionW;

    /**
     * The proximity state is a plain flag and goes into the upload map unscaled.
     */
    public final boolean proximity;
    /**
     * A second timestamp kept beside the inherited timestamp; equals and hashCode include it, but
     * asMapForUpload does not add it itself.
     */
    public final long    receivedAtTimestamp;

    /**
     * Only reachable through Builder.build(); it assigns the inherited timestamp directly after
     * the implicit no-argument super call.
     */
    private Motion(double accelerationX,
                   double accelerationY,
                   double accelerationZ,
                   double gyroscopeX,
                   double gyroscopeY,
                   double gyroscopeZ,
                   double roll,
                   double pitch,
                   double yaw,
                   double quaternionX,
                   double quaternionY,
                   double quaternionZ,
                   double quaternionW,
                   boolean proximity,
                   long timestamp,
                   long receivedAtTimestamp) {
        this.accelerationX = accelerationX;
        this.accelerationY = accelerationY;
        this.accelerationZ = accelerationZ;
        this.gyroscopeX = gyroscopeX;
        this.gyroscopeY = gyroscopeY;
        this.gyroscopeZ = gyroscopeZ;
        this.roll = roll;
        this.pitch = pitch;
        this.yaw = yaw;
        this.quaternionX = quaternionX;
        this.quaternionY = quaternionY;
        this.quaternionZ = quaternionZ;
        this.quaternionW = quaternionW;
        this.proximity = proximity;
        this.timestamp = timestamp;
        this.receivedAtTimestamp = receivedAtTimestamp;
    }

    /**
     * Copies every field, and passes the source to the DataPoint copy constructor so that
     * inherited state such as timestamp comes across too.
     */
    public Motion(Motion motion) {
        super(motion);
        accelerationX = motion.accelerationX;
        accelerationY = motion.accelerationY;
        accelerationZ = motion.accelerationZ;
        gyroscopeX = motion.gyroscopeX;
        gyroscopeY = motion.gyroscopeY;
        gyroscopeZ = motion.gyroscopeZ;
        roll = motion.roll;
        pitch = motion.pitch;
        yaw = motion.yaw;
        quaternionW = motion.quaternionW;
        quaternionX = motion.quaternionX;
        quaternionY = motion.quaternionY;
        quaternionZ = motion.quaternionZ;
        proximity = motion.proximity;
        receivedAtTimestamp = motion.receivedAtTimestamp;
    }

    /**
     * Length of the acceleration vector in the X-Y plane with Z ignored; for example X = 3 and Y =
     * 4 give sqrt(9 + 16) = 5.
     */
    public double accelerationXYMagnitude() {
        return Math.sqrt(Math.pow(accelerationX, 2) + Math.pow(accelerationY, 2));
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    /**
     * Starts from the base-class map and adds each angle and axis value as an int scaled by one
     * million, truncated toward zero: 9.81 becomes 9810000 and -0.0000004 becomes 0. Under Java's
     * narrowing rules, a value beyond about ±2147.48 clamps to Integer.MAX_VALUE or MIN_VALUE, and
     * NaN becomes 0.
     */
    @Override
    public Map<String, Object> asMapForUpload() {
        Map<String, Object> builder = super.asMapForUpload();
        builder.put("accelerationX", (int) (accelerationX * 1e6));
        builder.put("accelerationY", (int) (accelerationY * 1e6));
        builder.put("accelerationZ", (int) (accelerationZ * 1e6));
        builder.put("gyroscopeX", (int) (gyroscopeX * 1e6));
        builder.put("gyroscopeY", (int) (gyroscopeY * 1e6));
        builder.put("gyroscopeZ", (int) (gyroscopeZ * 1e6));
        builder.put("roll", (int) (roll * 1e6));
        builder.put("pitch", (int) (pitch * 1e6));
        builder.put("yaw", (int) (yaw * 1e6));
        builder.put("proximity", proximity);

        // Strips any quaternion keys the base map may hold, so the uploaded sample carries only
        // the scaled fields added above.
        builder.remove("quaternionX");
        builder.remove("quaternionY");
        builder.remove("quaternionZ");
        builder.remove("quaternionW");
        return builder;
    }

    /**
     * Accepts any Motion subclass through instanceof, then requires base equality and exact ==
     * equality of every double, the flag and receivedAtTimestamp.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Motion)) return false;
        Motion motion = (Motion) o;
        return super.equals(motion) && accelerationX == motion.accelerationX
               && accelerationY == motion.accelerationY
               && accelerationZ == motion.accelerationZ
               && gyroscopeX == motion.gyroscopeX
               && gyroscopeY == motion.gyroscopeY
               && gyroscopeZ == motion.gyroscopeZ
               && roll == motion.roll && pitch == motion.pitch
               && yaw == motion.yaw && proximity == motion.proximity
               && quaternionX == motion.quaternionX
               && quaternionY == motion.quaternionY
               && quaternionZ == motion.quaternionZ
               && quaternionW == motion.quaternionW
               && receivedAtTimestamp == motion.receivedAtTimestamp;
    }

    /**
     * Folds the hashes with XOR, which ignores order; two samples whose values differ only by
     * swapping between fields get the same hash, and equal values in two fields cancel out.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result ^ Double.valueOf(accelerationX).hashCode();
        result = result ^ Double.valueOf(accelerationY).hashCode();
        result = result ^ Double.valueOf(accelerationZ).hashCode();
        result = result ^ Double.valueOf(gyroscopeX).hashCode();
        result = result ^ Double.valueOf(gyroscopeY).hashCode();
        result = result ^ Double.valueOf(gyroscopeZ).hashCode();
        result = result ^ Double.valueOf(roll).hashCode();
        result = result ^ Double.valueOf(pitch).hashCode();
        result = result ^ Double.valueOf(yaw).hashCode();
        result = result ^ Boolean.valueOf(proximity).hashCode();
        result = result ^ Double.valueOf(quaternionX).hashCode();
        result = result ^ Double.valueOf(quaternionY).hashCode();
        result = result ^ Double.valueOf(quaternionZ).hashCode();
        result = result ^ Double.valueOf(quaternionW).hashCode();
        result = result ^ Long.valueOf(receivedAtTimestamp).hashCode();
        return result;
    }

    /**
     * Helper to create a {@link Motion} object.
     */
    public static class Builder extends DataPointBuilder<Motion> {
        public double  accelerationX;
        public double  accelerationY;
        public double  accelerationZ;
        public double  gyroscopeX;
        public double  gyroscopeY;
        public double  gyroscopeZ;
        public double  roll;
        public double  pitch;
        public double  yaw;
        public boolean proximity;
        public double  quaternionX;
        public double  quaternionY;
        public double  quaternionZ;
        public double  quaternionW;
        /**
         * This timestamp is passed to the Motion constructor by build(), which assigns it to the
         * inherited timestamp.
         */
        public long    timestamp;
        public long    receivedAtTimestamp;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing sample, so a caller can change a few fields and build
         * a modified copy.
         */
        public Builder(Motion motion) {
            accelerationX = motion.accelerationX;
            accelerationY = motion.accelerationY;
            accelerationZ = motion.accelerationZ;
            gyroscopeX = motion.gyroscopeX;
            gyroscopeY = motion.gyroscopeY;
            gyroscopeZ = motion.gyroscopeZ;
            roll = motion.roll;
            pitch = motion.pitch;
            yaw = motion.yaw;
            quaternionX = motion.quaternionX;
            quaternionY = motion.quaternionY;
            quaternionZ = motion.quaternionZ;
            quaternionW = motion.quaternionW;
            proximity = motion.proximity;
            timestamp = motion.timestamp;
            receivedAtTimestamp = motion.receivedAtTimestamp;
        }

        @Override
        public Motion build() {
            return new Motion(accelerationX,
                    accelerationY,
                    accelerationZ,
                    gyroscopeX,
                    gyroscopeY,
                    gyroscopeZ,
                    roll,
                    pitch,
                    yaw,
                    quaternionX,
                    quaternionY,
                    quaternionZ,
                    quaternionW,
                    proximity,
                    timestamp,
                    receivedAtTimestamp);
        }

        public Builder setAccelerationX(double accelerationX) {
            this.accelerationX = accelerationX;
            return this;
        }

        public Builder setAccelerationY(double accelerationY) {
            this.accelerationY = accelerationY;
            return this;
        }

        public Builder setAccelerationZ(double accelerationZ) {
            this.accelerationZ = accelerationZ;
            return this;
        }

        public Builder setGyroscopeX(double gyroscopeX) {
            this.gyroscopeX = gyroscopeX;
            return this;
        }

        public Builder setGyroscopeY(double gyroscopeY) {
            this.gyroscopeY = gyroscopeY;
            return this;
        }

        public Builder setGyroscopeZ(double gyroscopeZ) {
            this.gyroscopeZ = gyroscopeZ;
            return this;
        }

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

        public Builder setProximity(boolean proximityState) {
            this.proximity = proximityState;
            return this;
        }

        public Builder setQuaternionX(double quaternionX) {
            this.quaternionX = quaternionX;
            return this;
        }

        public Builder setQuaternionY(double quaternionY) {
            this.quaternionY = quaternionY;
            return this;
        }

        public Builder setQuaternionZ(double quaternionZ) {
            this.quaternionZ = quaternionZ;
            return this;
        }

        public Builder setQuaternionW(double quaternionW) {
            this.quaternionW = quaternionW;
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
    }

    /**
     * The byte count is a fixed 56 for every sample, whatever the field values.
     */
    @Override
    public int uploadSizeBytes() {
        return 56;
    }
}
