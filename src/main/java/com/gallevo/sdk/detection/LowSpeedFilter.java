/*
 * Feeds GPS fixes into a GpsWindowTracker and latches a low-speed flag once the tracker reports a
 * maximum spread in [0, 200). Both methods lock on the instance, so samples and reads may come
 * from different threads.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.GpsWindowTracker;

public class LowSpeedFilter {

    private boolean lowSpeed = false;
    private final GpsWindowTracker speedWindow;

    public LowSpeedFilter(long startTimeMillis) {
        speedWindow = new GpsWindowTracker(startTimeMillis, 10);
    }

    public synchronized void addSample(GPS location) {
        speedWindow.add(location);
        // A negative spread never sets the flag, and no code path clears it afterwards.
        double maxSpreadMPS = speedWindow.getMaxSpread();
        speedWindow.getLastBucketStart();
        // once a spread in [0, 200) is seen, the flag stays set
        if(maxSpreadMPS >= 0 && maxSpreadMPS < 200) {
            lowSpeed = true;
        }
    }

    public synchronized boolean getLowSpeed() {
        return lowSpeed;
    }
}
