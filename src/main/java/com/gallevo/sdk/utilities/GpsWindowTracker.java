/*
 * Tracks how far a GPS track spreads over a rolling window. It groups smoothed positions into
 * minute-aligned buckets, averages each bucket to a center, and keeps the largest pairwise
 * haversine distance between stored centers. add() closes the current bucket when a sample falls
 * outside it, pushes the bucket into a time-limited buffer, and recomputes the spread once a full
 * window has elapsed since startTime. The getters read the results.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Timestamped;

import java.util.ArrayList;
import java.util.List;

public class GpsWindowTracker {
  private final int windowSeconds;
  private final long startTime;
  private final SlidingPointBuffer<MinuteBucket> buckets;

  private MinuteBucket currentBucket;
  /**
   * Stays -1 until the first recomputation; volatile so getMaxSpread can read it without the lock
   * that add holds.
   */
  private volatile double maxSpread = -1; // Meters / window
  private long lastBucketStart = -1L;

  public GpsWindowTracker(long startTime, int windowMinutes) {
    currentBucket = new MinuteBucket(startTime);
    windowSeconds = windowMinutes * 60;
    // E.g. windowMinutes 5 gives 240 s, so closed buckets starting up to 240,000 ms before the
    // newest stored one are kept: at most five one-minute buckets.
    buckets = new SlidingPointBuffer<MinuteBucket>(windowSeconds - 60, MinuteBucket.class);
    this.startTime = startTime;
  }

  public double getMaxSpread() {
    return maxSpread;
  }

  public synchronized void add(GPS gps) {
    // Create sample
    SmoothedPoint sample = new SmoothedPoint();
    sample.latitude = gps.smoothedLatitude;
    sample.longitude = gps.smoothedLongitude;
    sample.timestamp = gps.timestamp;

    // Ensure one minute bucket for each minute of GPS data
    if (!currentBucket.containsTime(sample.timestamp)) {
      long t = sample.timestamp;

      // Compute center
      double sumLat = 0;
      double sumLong = 0;
      for (SmoothedPoint pt : currentBucket.samples) {
        sumLat += pt.latitude;
        sumLong += pt.longitude;
      }
      int n = currentBucket.samples.size();
      if (n > 0) {
        currentBucket.centerLatitude = sumLat / (double) n;
        currentBucket.centerLongitude = sumLong / (double) n;
      }

      // Insert if valid
      if (currentBucket.centerLatitude != -1 && currentBucket.centerLongitude != -1) {
        buckets.add(currentBucket);
      }

      // Create next bucket
      long prevStart = currentBucket.start;
      // Advances in whole minutes from the old start so buckets stay aligned to startTime; e.g.
      // start 0 and t 150,000 give a new bucket at 120,000. A t earlier than the old start leaves
      // the start unchanged, and that sample is then not added.
      while (prevStart + 60000L <= t) {
        prevStart += 60000L;
      }
      currentBucket = new MinuteBucket(prevStart);

      // Update spread
      if (sample.timestamp > startTime + windowSeconds * 1000) {
        double maxSpread = -1;
        List<MinuteBucket> points = buckets.getPointsReversed();
        for (int i = 0; i < points.size(); ++i) {
          for (int j = i + 1; j < points.size(); ++j) {
            MinuteBucket m1 = points.get(i);
            MinuteBucket m2 = points.get(j);
            double distance = GallevoSdkUtils.haversineDistanceMeters(m1.centerLatitude,
              m1.centerLongitude, m2.centerLatitude, m2.centerLongitude);
            maxSpread = Math.max(maxSpread, distance);
          }
        }
        this.maxSpread = maxSpread;
        lastBucketStart = currentBucket.start;
      }
    }

    // Add sample to the bucket
    MinuteBucket.addIfInBucket(currentBucket, sample);
  }

  public long getLastBucketStart() {
    return lastBucketStart;
  }

  public long getWindowStart() {
    return (lastBucketStart > 0)
      ? lastBucketStart - (windowSeconds * 1000) : -1;
  }

  private static class MinuteBucket implements Timestamped {
    long start;
    List<SmoothedPoint> samples;
    double centerLatitude = -1;
    double centerLongitude = -1;

    private MinuteBucket(long start) {
      this.start = start;
      samples = new ArrayList<SmoothedPoint>();
    }

    private boolean containsTime(long time) {
      return time >= start && time < (start + 60000L);
    }

    static void addIfInBucket(MinuteBucket b, SmoothedPoint s) {
      if (b.containsTime(s.timestamp)) {
        b.samples.add(s);
      }
    }

    @Override
    public long getTimestamp() {
      return start;
    }
  }

  private class SmoothedPoint implements Timestamped {
    double latitude;
    double longitude;
    long timestamp;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }
}
