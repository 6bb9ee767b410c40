/*
 * Reports wall-clock milliseconds as a wall time captured once at class initialization plus the
 * elapsed realtime since then, so later system clock changes do not shift results. Both public
 * methods cast the single stored clock to the nested class.
 */
package com.gallevo.sdk.utilities;

import android.os.SystemClock;

import java.util.Date;

/**
 * Provides wall-clock time derived from the elapsed realtime clock.
 */
public class ClockUtil {

  private static class ElapsedClock implements Clock {
    private static final long wallStartMillis = new Date().getTime();
    private static final long elapsedStartMillis = SystemClock.elapsedRealtime();

    public long now() {
      final long elapsedNow = SystemClock.elapsedRealtime();
      final long millisSinceStart = elapsedNow - elapsedStartMillis;
      return wallStartMillis + millisSinceStart;
    }

    /**
     * Applies the same anchors; e.g. wall 1,000,000 and elapsed 500 map 2,500 to 1,002,000.
     */
    public long elapsedToWallTime(long elapsedRealTimeMillis) {
      return wallStartMillis + (elapsedRealTimeMillis - elapsedStartMillis);
    }
  }

  public interface Clock {}

  private static Clock clock = new ElapsedClock();

  public static long currentTimeMillis() {
    return ((ElapsedClock) clock).now();
  }

  public static void resetClock(long currentTime) {}

  public static long elapsedToWallTime(long epochElapsedTimeMillis) {
    return ((ElapsedClock) clock).elapsedToWallTime(epochElapsedTimeMillis);
  }
}
