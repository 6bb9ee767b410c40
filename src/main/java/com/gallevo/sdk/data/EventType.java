/*
 * Event kinds, each bound to a fixed integer code from 0 through 4, returned by getCode.
 */
package com.gallevo.sdk.data;

public enum EventType {
    TRIP_START(0),
    ACCIDENT(1),
    TRIP_END(2),
    TRIP_ANALYZED(3),
    BUSINESS_HOURS_CHANGED(4);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
