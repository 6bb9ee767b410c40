package com.gallevo.sdk.detection;

public enum TripBoundary implements IntValued {
    /**
     * This trip boundary represents an invalid value.
     */
    Invalid(-1),

    /**
     * This trip boundary represents the start of a trip.
     */
    Start(1),

    /**
     * The trip boundary represents the end of a trip.
     */
    End(2);

    /**
     * Numeric value returned by getValue(): Start is 1, End is 2 and Invalid is -1.
     */
    public final int value;

    private TripBoundary(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
