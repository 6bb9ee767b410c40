/*
 * Three availability levels with fixed integer codes 0, 1 and 2, returned by getValue.
 */
package com.gallevo.sdk.detection;

public enum FeatureAvailability implements IntValued {
    Never(0), SpecialCase(1), Always(2);

    public final int value;

    FeatureAvailability(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
