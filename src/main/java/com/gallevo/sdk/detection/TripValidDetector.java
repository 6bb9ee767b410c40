package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

/**
 * Decides from GPS whether a detected drive looks like a real trip. onGps returns null until the
 * first 8 minutes after start have been covered.
 */
public class TripValidDetector {

  private boolean finished;
  private Boolean result;
  private int validGpsCount;
  private GPS lastGps;
  private double maxDisplacement;
  private long elapsedMillis;
  /**
   * -1 means not started. onGps ignores all fixes in that state.
   */
  private long startTime = -1;

  public TripValidDetector() {
    reset();
  }

  private void reset() {
    this.validGpsCount = 0;
    this.lastGps = null;
    this.maxDisplacement = 0;
    this.elapsedMillis = 0;
    this.startTime = -1L;
    this.result = null;
    this.finished = false;
  }

  public void start(long startTime) {
    reset();
    this.startTime = startTime;
  }

  public boolean stop() {
    // We could be still waiting for the result, so we just simply return our best guess at
    // this point of time.
    boolean tripValid = finished ? result : checkValid();
    reset();
    return tripValid;
  }

  public Boolean onGps(GPS gps) {
    // Fixes with horizontal accuracy above 65 are dropped entirely and do not advance elapsed
    // time.
    if (startTime == -1 || gps.horizontalAccuracy > 65.0
        || finished) {
      return result;
    }
    // Elapsed time comes from the latest accepted fix, so an out-of-order fix can shrink it.
    this.elapsedMillis = gps.timestamp - startTime;
    if (gps.estimatedSpeed >= 7.5) {
      validGpsCount++;
    }

    // lastGps is set only once per start. Displacement is therefore the farthest distance from the
    // first accepted fix, not the path length.
    if (this.lastGps == null) {
      this.lastGps = gps;
      maxDisplacement = 0;
    } else {
      maxDisplacement = Math.max(
          maxDisplacement,
          GallevoSdkUtils.haversineDistanceMeters(
              lastGps.latitude, lastGps.longitude, gps.latitude, gps.longitude));
    }

    // 480000 ms is 8 minutes. After that the verdict is frozen until stop or start.
    if (elapsedMillis >= 480000L) {
      result = checkValid();
      finished = true;
    }
    return result;
  }

  private boolean checkValid() {
    // If we haven't moved more than 50M till now this is definitely not a trip.
    if (maxDisplacement < 50) {
      GallevoLogger.logDebugTagged("TripValidDetector", "checkValid",
          "Trip invalid: maxDisplacement: %f [%d - %d]", maxDisplacement, startTime,
          startTime + elapsedMillis);
      return false;
    }
    // If we have at least 5 GPSs with speed more than 7.5 M/s this is a trip.
    if (validGpsCount >= 5) {
      GallevoLogger.logDebugTagged("TripValidDetector", "checkValid", "Trip valid: validGPSCount: %d [%d - %d]",
          validGpsCount, startTime, startTime + elapsedMillis);
      return true;
    }
    // Between 50 and 200 m with fewer than 5 fast fixes counts as invalid.
    if (maxDisplacement <= 200) {
      GallevoLogger.logDebugTagged("TripValidDetector", "checkValid",
          "Trip invalid: maxDisplacement: %f [%d - %d]", maxDisplacement, startTime,
          startTime + elapsedMillis);
      return false;
    }
    // Compare the elapsed time against the time expected for the displacement.
    double expectedTimeSeconds = maxDisplacement * 35.6 - 7000.0;
    // Integer division truncates to whole seconds before widening to double.
    double elapsedTimeSeconds = elapsedMillis / 1000L;
    GallevoLogger.logDebugTagged(
        "TripValidDetector",
        "checkValid",
        "Trip validity: expectedTime: %f elapsedTime: %f maxDisplacement: %f [%d - %d]",
        expectedTimeSeconds,
        elapsedTimeSeconds,
        maxDisplacement,
        startTime,
        startTime + elapsedMillis);
    return (elapsedTimeSeconds <= expectedTimeSeconds);
  }

}
