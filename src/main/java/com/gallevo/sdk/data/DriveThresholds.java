package com.gallevo.sdk.data;

/**
 * Sampling rates and intervals used while the SDK records a drive: GPS at 1 Hz (high-frequency
 * GPS at 2 Hz is requested separately, every 500 ms), motion at 5 Hz, activity updates every 60 s.
 */
public final class DriveThresholds {
    /** Activity recognition update interval, in seconds. */
    public static final int ACTIVITY_UPDATE_INTERVAL = 60;
    /** Motion sampling rate, in Hz. */
    public static final int motionSamplingRate = 5;
    public static final int HIGH_ACCURACY_GPS_INTERVAL_SECONDS = 1;

    private static final long LOCATION_INTERVAL_MILLIS = 1000L;

    private DriveThresholds() {
    }

    public static long locationIntervalMillis() {
        return LOCATION_INTERVAL_MILLIS;
    }

    public static long getLocationUpdateInterval() {
        return LOCATION_INTERVAL_MILLIS;
    }

    /** The location interval a running location tracker goes back to at a trip timeout. */
    public static long getDefaultInterval() {
        return LOCATION_INTERVAL_MILLIS;
    }

    /** The shortest spacing of periodic phone state reports, in milliseconds. */
    public static long getMinReportIntervalMs() {
        return LOCATION_INTERVAL_MILLIS;
    }
}
