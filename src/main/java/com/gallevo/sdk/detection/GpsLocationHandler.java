package com.gallevo.sdk.detection;

import android.location.Location;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.dataprovider.LocationHandler;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

/**
 * Converts Android locations into high-frequency GPS points and passes them on.
 */
public final class GpsLocationHandler implements LocationHandler {

    /**
     * Receiver of the converted points.
     */
    final DataStore processor;

    /**
     * Basic Constructor of the handler.
     *
     * @param processor worker for the received locations.
     */
    GpsLocationHandler(DataStore processor) {
        this.processor = processor;
    }

    @Override
    public void processLocation(final Location location) {
        // The received-at time is when this handler runs, taken from ClockUtil.
        GPS loc = new GPS.Builder(GallevoSdkUtils.toGps(location)).setReceivedAtTimestamp(ClockUtil.currentTimeMillis()).build();
        HighFreqGps highFreqGps = new HighFreqGps.Builder(loc).build();
        processor.saveHighFreqGps(highFreqGps, true);
    }

    /**
     * Nothing to release: the handler holds only the processor reference.
     */
    @Override
    public void handleStop() {

    }
}
