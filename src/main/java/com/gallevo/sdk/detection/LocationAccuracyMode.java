package com.gallevo.sdk.detection;

/**
 * The location accuracy mode used by the SDK.
 */
public enum LocationAccuracyMode implements IntValued {
    On(0),

    Off(1),

    HighAccuracyOff(2);

    /**
     * Codes are fixed per constant rather than taken from the ordinal, so reordering the constants
     * keeps their values.
     */
    public final int value;

    private LocationAccuracyMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
