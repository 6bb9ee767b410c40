package com.gallevo.sdk.data;

import androidx.annotation.Keep;

/**
 * A GPS fix kept at the full update rate during a drive, stored apart from the regular GPS
 * points.
 */
public class HighFreqGps extends GPS {

    private HighFreqGps(GPS.Builder b) {
        super(b);
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HighFreqGps && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public static class Builder extends GPS.Builder {
        public Builder() {
        }

        public Builder(GPS gps) {
            super(gps);
        }

        @Override
        public HighFreqGps build() {
            return new HighFreqGps(this);
        }
    }
}
