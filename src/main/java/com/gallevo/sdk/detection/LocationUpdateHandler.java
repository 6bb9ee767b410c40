/*
 * Turns each Android location fix into a GPS point stamped with its local arrival time and feeds
 * it to a speed filter, which calls back with smoothed samples. Each callback rebuilds a GPS point
 * from the sample, logs its timestamp and its raw and estimated speeds, and saves it to the data
 * store, passing the filter's block flag through. handleStop clears the filter's windows, so a
 * later session does not mix with old samples.
 */
package com.gallevo.sdk.detection;

import android.location.Location;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.dataprovider.LocationHandler;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.SpeedFilter;
import com.gallevo.sdk.utilities.SpeedSample;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.Locale;

/**
 * Handles location updates: runs the speed tracker and passes GPS points with
 * estimated speed on to the data store.
 */
public final class LocationUpdateHandler implements LocationHandler {

  /**
   * Receives GPS points with estimated speed.
   */
  final DataStore manager;

  private final SpeedFilter speedTracker;

   LocationUpdateHandler(final DataStore manager) {
    this.manager = manager;
    this.speedTracker = new SpeedFilter(new SpeedFilter.EstimateListener() {
      @Override public final void onEstimate(SpeedSample sample, boolean block) {
        final GPS gps = GallevoSdkUtils.rebuildSmoothedGps(sample);
        String toPrint = String.format(Locale.US, "ts=%d, rSpeed=%f, estSpeed=%f",
                gps.timestamp, gps.rawSpeed,
                gps.estimatedSpeed);
        GallevoLogger.logVerbose(
                 "HmsLocationUpdateManager$Companion$createLowFreqManager$locationHandler$1$estimatedSpeedTrackerStreaming$1",
                 "processEstimatedSpeed", toPrint);
        manager.saveGps(gps, block);
      }
    });
  }

  @Override public void processLocation(Location location) {
    final GPS gps = new GPS.Builder(GallevoSdkUtils.toGps(location))
            .setReceivedAtTimestamp(ClockUtil.currentTimeMillis())
            .build();
    speedTracker.processLocationFast(gps);
  }

  @Override public void handleStop() {
    this.speedTracker.resetWindows();
  }
}
