package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;

/**
 * Receives GPS updates and stop notifications.
 */
public interface TripDetectionListener {

    /**
     * Called with each new GPS fix; handleStop carries no data.
     */
    void onGpsUpdate(GPS gps);

    void handleStop();

}
