/*
 * Holds a screen tap with its timestamp, an integer angle and whether it happened inside the app.
 * It is built either directly or through the nested chaining Builder, which build() turns into a
 * new instance.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

public class PhoneScreenTap extends DataPoint {

    /**
     * The reflection hook getBuilderClass returns this builder, and its public fields default to 0
     * and false.
     */
    public static class Builder extends DataPointBuilder<PhoneScreenTap> {

        public int  angle;
        public boolean inApp;
        public long timestamp;

        public Builder() {
        }

        public Builder(PhoneScreenTap phoneScreenTap) {
            this.angle = phoneScreenTap.angle;
            this.inApp = phoneScreenTap.inApp;
            this.timestamp = phoneScreenTap.timestamp;
        }

        @Override
        public PhoneScreenTap build() {
            // The constructor takes timestamp first, then angle and inApp, which is not the order
            // of the builder's fields.
            return new PhoneScreenTap(timestamp, angle, inApp);
        }

        public Builder setAngle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder setInApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    public final int  angle;
    public final boolean inApp;

    public PhoneScreenTap(long timestamp, int angle, boolean inApp) {
        this.timestamp = timestamp;
        this.angle = angle;
        this.inApp = inApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PhoneScreenTap that = (PhoneScreenTap) o;

        if (angle != that.angle) return false;
        if (inApp != that.inApp) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + angle;
        result = 31 * result + (inApp ? 1 : 0);
        return result;
    }

    @Override
    public int uploadSizeBytes() {
        // A fixed 13 bytes for each tap.
        return 13;
    }
}
