package com.gallevo.sdk.data;

/**
 * Features computed from a trip's GPS fixes, as JSON in data; part of the trip summary.
 */
public class GPSDerivedFeature extends DataPoint {
    public String data;

    public GPSDerivedFeature() {
    }

    @Override
    public int uploadSizeBytes() {
        return 8 + (data == null ? 0 : data.length());
    }
}
