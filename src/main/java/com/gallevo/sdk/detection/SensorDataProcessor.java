/*
 * Merges up to four timestamped sensor streams into one callback sequence ordered by time, and
 * subclasses receive each point through the four abstract handlers. process keeps one pending item
 * per stream and repeatedly hands over the earliest one. It then pulls that stream's next item,
 * and an exhausted or null iterator is represented by a Long.MAX_VALUE timestamp. The public
 * counters are reset at the start of each call and logged once the streams run dry.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * This class provides an implementation of merged processing of data points for
 * different sensor events.
 */
public abstract class SensorDataProcessor {
  protected abstract void onGps(GPS gps);
  protected abstract void onTap(PhoneScreenTap tap);
  protected abstract void onMotion(Motion motion);
  protected abstract void onHighFreqGps(HighFreqGps gps);

  /**
   * These counters hold how many items of each kind the latest process call dispatched; they are
   * reset at the start of each call.
   */
  public int motionCount = 0;
  public int highFreqGpsCount = 0;
  public int gpsCount = 0;
  public int tapCount = 0;

  /**
   * A null iterator is treated as an empty stream, so callers may pass null for any sensor they
   * lack.
   */
  private boolean hasMore(DatastoreIterator<?> iter) {
    return iter != null && iter.hasNext();
  }

  public void process(GpsIterator<GPS> gpsIterator,
      DatastoreIterator<Motion> motionIterator,
      DatastoreIterator<PhoneScreenTap> tapIterator,
      GpsIterator<HighFreqGps> highFreqGpsIterator) {
    motionCount = 0;
    highFreqGpsCount = 0;
    gpsCount = 0;
    tapCount = 0;

    GPS gps = null;
    PhoneScreenTap tap = null;
    long gpsTimestamp;
    if (hasMore(gpsIterator)) {
      gps = gpsIterator.next();
      gpsTimestamp = gps.timestamp;
    } else {
      // The Long.MAX_VALUE sentinel makes an empty stream lose every comparison against a stream
      // that still has items.
      gpsTimestamp = Long.MAX_VALUE;
    }

    Motion motion = null;
    long motionTimestamp;
    if (hasMore(motionIterator)) {
      motion = motionIterator.next();
      motionTimestamp = motion.timestamp;
    } else {
      motionTimestamp = Long.MAX_VALUE;
    }

    long tapTimestamp;
    if (hasMore(tapIterator)) {
      tap = tapIterator.next();
      tapTimestamp = tap.timestamp;
    } else {
      tapTimestamp = Long.MAX_VALUE;
    }

    long highFreqGpsTimestamp;
    HighFreqGps highFreqGps = null;
    if (hasMore(highFreqGpsIterator)) {
      highFreqGps = highFreqGpsIterator.next();
      highFreqGpsTimestamp = highFreqGps.timestamp;
    } else {
      highFreqGpsTimestamp = Long.MAX_VALUE;
    }

    // The callbacks come out in time order only if each iterator itself yields non-decreasing
    // timestamps; the merge does not sort within a stream.
    while (gps != null || motion != null || tap != null ||
           highFreqGps != null) {
      // The strict comparisons settle ties in favour of the later branches. For example, GPS and
      // motion both at 100 dispatch motion first, and a high-frequency GPS point tied with any
      // other item wins. The tie priority is therefore high-frequency GPS, then tap, then motion,
      // then GPS.
      if (gpsTimestamp < motionTimestamp &&
          gpsTimestamp < tapTimestamp &&
          gpsTimestamp < highFreqGpsTimestamp) {
        gpsCount++;
        onGps(gps);
        if (hasMore(gpsIterator)) {
          gps = gpsIterator.next();
          gpsTimestamp = gps.timestamp;
        } else {
          gps = null;
          gpsTimestamp = Long.MAX_VALUE;
        }
      } else if (motionTimestamp < tapTimestamp &&
          motionTimestamp < highFreqGpsTimestamp) {
        motionCount++;
        onMotion(motion);
        if (hasMore(motionIterator)) {
          motion = motionIterator.next();
          motionTimestamp = motion.timestamp;
        } else {
          motion = null;
          motionTimestamp = Long.MAX_VALUE;
        }
      } else if (tapTimestamp < highFreqGpsTimestamp) {
        tapCount++;
        onTap(tap);
        if (hasMore(tapIterator)) {
          tap = tapIterator.next();
          tapTimestamp = tap.timestamp;
        } else {
          tap = null;
          tapTimestamp = Long.MAX_VALUE;
        }
      } else {
        highFreqGpsCount++;
        onHighFreqGps(highFreqGps);
        if (hasMore(highFreqGpsIterator)) {
          highFreqGps = highFreqGpsIterator.next();
          highFreqGpsTimestamp = highFreqGps.timestamp;
        } else {
          highFreqGps = null;
          highFreqGpsTimestamp = Long.MAX_VALUE;
        }
      }
    }

    GallevoLogger.logDebugTagged(
        "SensorDataProcessor",
        "process",
        "Number of gps, motion, tap and high freq gps points processed: %d, %d, %d "
            + "and %d resp.",
        gpsCount,
        motionCount,
        tapCount,
        highFreqGpsCount);
  }
}
