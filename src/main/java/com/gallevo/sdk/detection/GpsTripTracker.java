/*
 * Wraps a LowSpeedFilter. start creates it, each processGps adds a sample and caches getLowSpeed
 * as the trip flag, and stop drops it, so processGps needs start first.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;

/**
 * Feeds GPS samples to a LowSpeedFilter and keeps its latest result.
 */
public class GpsTripTracker {
    private LowSpeedFilter detector;
    private boolean tripDetected;

    public void start(long startTimeMillis) {
        detector = new LowSpeedFilter(startTimeMillis);
    }

    public void processGps(GPS gps) {
        detector.addSample(gps);
        this.tripDetected = detector.getLowSpeed();
    }

    public boolean isTripDetected() {
        return tripDetected;
    }

    public void stop() {
        detector = null;
    }
}
