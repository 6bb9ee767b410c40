/*
 * Records each GPS fix twice: in a 300-point sliding buffer that serves recent-history queries,
 * and in the inherited window tracker. add is synchronized so concurrent additions reach both
 * structures without interleaving.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.GpsWindowTracker;
import com.gallevo.sdk.utilities.SlidingPointBuffer;

import java.util.List;

public class GpsBuffer extends GpsWindowTracker {

  private SlidingPointBuffer<GPS> gpsBuffer;

  public GpsBuffer(long bufferInterval) {
    super(bufferInterval, 5);
    gpsBuffer = new SlidingPointBuffer<>(300, GPS.class);
  }

  @Override
  public synchronized void add(GPS gps) {
    gpsBuffer.add(gps);
    super.add(gps);
  }

  public List<GPS> getRecentGps() {
    return gpsBuffer.getPointsReversed();
  }
}
