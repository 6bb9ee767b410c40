/*
 * Detects hard braking by combining GPS speed changes with accelerometer and gyroscope samples.
 * onMotion stores smoothed horizontal acceleration, while onGps filters fixes, computes two jerk
 * series from recent speeds and moves a pair of 30-second windows. detectBrakes reads all four
 * histories for a time range. A brake must first pass a linear score on the lowest jerks, then a
 * second score that adds the nearest acceleration peak and gyroscope activity; an event that
 * passes is saved once per speed-jerk timestamp. onTime rescans the open window, and onGps scans
 * the trailing batch when a fix passes the window's end.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.utilities.RecentBuffer;
import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.utilities.SlidingPointBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HardBrakeDetector extends SensorEventHandler {
  /**
   * These four bounds belong to each instance, so every detector moves its own window. -1 means no
   * accepted fix has set them yet.
   */
  private long windowStart = -1;
  private long windowEnd = -1;
  /**
   * The batch trails the open window by one window length: a first accepted fix at 100000 ms gives
   * batch 100000 to 130000 and window 130000 to 160000.
   */
  private long batchStart = -1;
  private long batchEnd = -1;

  /**
   * Counts accepted fixes since the last batch scan; it is reset only when a scan runs, so sparse
   * windows add up until 10 fixes are reached.
   */
  private int gpsSinceFlush = 0;

  private boolean windowInitialized = false;

  private RecentBuffer<Motion> recentMotion = new RecentBuffer<Motion>(6, Motion.class);
  private SlidingPointBuffer<Motion> motionHistory =
      new SlidingPointBuffer<Motion>(90, Motion.class);
  private SlidingPointBuffer<SpeedJerkSample> speedJerkHistory =
      new SlidingPointBuffer<SpeedJerkSample>(90, SpeedJerkSample.class);
  private SlidingPointBuffer<JerkSample> jerkHistory =
      new SlidingPointBuffer<JerkSample>(90, JerkSample.class);
  private RecentBuffer<GPS> recentGps = new RecentBuffer<GPS>(5, GPS.class);
  private SlidingPointBuffer<AccelSample> accelHistory =
      new SlidingPointBuffer<AccelSample>(90, AccelSample.class);
  private GPS lastGps = null;
  /**
   * Speed-jerk timestamps of saved brakes, checked before each save.
   */
  private final Set<Long> savedBrakeTimestamps = new HashSet<Long>();

  private static class AccelSample implements Timestamped {
    double accelMagnitude;
    long timestamp;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  private static class SpeedJerkSample implements Timestamped {
    long timestamp;
    double jerk;
    GPS location;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  private static class JerkSample implements Timestamped {
    long timestamp;
    double jerk;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  private static class AverageSample implements Timestamped {
    long timestamp;
    double average;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  private static class Peak implements Timestamped {
    long timestamp;
    double value;

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  public HardBrakeDetector(DataStore store, long sessionId, boolean isTrip) {
    super(store, sessionId, isTrip);

    gpsSinceFlush = 0;
    lastGps = null;
  }

  @Override
  public void onMotion(Motion motion) {
    if (motion == null) {
      return;
    }

    // Each smoothed sample averages the XY acceleration magnitude over the recent motion buffer
    // and takes the timestamp of its first item; an empty buffer leaves a zero sample that is
    // still stored.
    recentMotion.add(motion);
    motionHistory.add(motion);
    AccelSample sample = new AccelSample();
    List<Motion> lastMotion = recentMotion.getItems();
    if (lastMotion != null && lastMotion.size() != 0) {
      double sum = 0;
      for (Motion motionPoint : lastMotion) {
        sum += motionPoint.accelerationXYMagnitude();
      }
      sample.timestamp = lastMotion.get(0).timestamp;
      sample.accelMagnitude = (sum / lastMotion.size());
    }
    accelHistory.add(sample);
  }

  /**
   * Rate of change of smoothed acceleration per second, e.g. 2.0 at 1000 ms to 3.0 at 1500 ms
   * gives 1.0 / 0.5 = 2.0; equal timestamps return 0 instead of dividing by zero.
   */
  private double accelRate(AccelSample a, AccelSample b) {
    long timeDiff = b.timestamp - a.timestamp;
    double timeDiffSecs = timeDiff / 1000.0;
    if (timeDiffSecs == 0.0) {
      return 0;
    }
    return (b.accelMagnitude - a.accelMagnitude) / timeDiffSecs;
  }

  /**
   * The median of three raw speeds damps a single bad fix.
   */
  private double medianSpeed(GPS a, GPS b, GPS c) {
    return MedianFilter.median(Arrays.asList(a.rawSpeed, b.rawSpeed, c.rawSpeed));
  }

  @Override
  public void onTime(long deviceTimestampMillis) {
    // Each tick rescans the whole open window, so the same brake can be found on many ticks.
    detectBrakes(windowStart, windowEnd);
  }

  public static Boolean isReady(DeviceSensors deviceSensorSet) {
    return deviceSensorSet.isAccelerometerAvailable() &&
        deviceSensorSet.isGpsAvailable();
  }

  /**
   * Reads speed-jerk, jerk, accelerometer and gyroscope history for the given range and saves at
   * most one HardBrake event per call.
   */
  private void detectBrakes(long startTimeMillis, long endTimeMillis) {
    // Search most recent trip chunk for jerk
    List<SpeedJerkSample> speedJerkSamples;
    SlidingPointBuffer<SpeedJerkSample> speedJerkStore = speedJerkHistory;
    synchronized (speedJerkStore) {
      speedJerkSamples = speedJerkStore.getPointsInRange(startTimeMillis,
          endTimeMillis, true, true);
    }
    SpeedJerkSample minSpeedJerkSample = null;
    double minSpeedJerk = -1;
    for (int i = 0; i < speedJerkSamples.size(); i++) {
      // Keeps the most negative jerk, the hardest deceleration; with ">=" a tie goes to the later
      // sample.
      if (i == 0 || minSpeedJerk >= speedJerkSamples.get(i).jerk) {
        minSpeedJerk = speedJerkSamples.get(i).jerk;
        minSpeedJerkSample = speedJerkSamples.get(i);
      }
    }

    List<JerkSample> jerkSamples;
    SlidingPointBuffer<JerkSample> jerkStore = jerkHistory;
    synchronized (jerkStore) {
      jerkSamples = jerkStore.getPointsInRange(startTimeMillis, endTimeMillis,
          true, true);
    }
    JerkSample minJerkSample = null;
    double minJerk = -1;
    for (int i = 0; i < jerkSamples.size(); i++) {
      if (i == 0 || minJerk >= jerkSamples.get(i).jerk) {
        minJerk = jerkSamples.get(i).jerk;
        minJerkSample = jerkSamples.get(i);
      }
    }

    if (minSpeedJerkSample != null && minJerkSample != null) {
      // First gate, e.g. speed jerk -3 and jerk -1 give -2.1975 - 0.7527 - 0.3811 = -3.3313, which
      // is at or below -1.5, so the search goes on.
      double magimu = 0.7325*minSpeedJerkSample.jerk + 0.7527*minJerkSample.jerk + -0.3811;

      // Require the combined jerk to be below threshold
      boolean notZeroThrottle = magimu <= -1.5;
      if (!notZeroThrottle) {
        return;
      }

      // Search accel history pre and post for stabilization and peak
      long jerkTime = minSpeedJerkSample.timestamp;
      long preTime = jerkTime - 8000;
      long postTime = jerkTime + 8000;
      List<AccelSample> accelSamples;
      SlidingPointBuffer<AccelSample> accelStore = accelHistory;
      synchronized (accelStore) {
        accelSamples = accelStore.getPointsInRange(preTime, postTime,
            true, true);
      }

      // Calc moving average over triplet samples
      List<AverageSample> averageSamples = new ArrayList<AverageSample>();
      // Each average is the mean of three successive rates over four consecutive samples, stamped
      // at the second sample; fewer than four samples give none.
      for (int i = 0; i < accelSamples.size() - 3; i++) {
        AccelSample a = accelSamples.get(i);
        AccelSample b = accelSamples.get(i+1);
        AccelSample c = accelSamples.get(i+2);
        AccelSample d = accelSamples.get(i+3);

        double avgAccel = accelRate(a, b) + accelRate(b, c) + accelRate(c, d);
        avgAccel = avgAccel / 3.0;

        AverageSample avgSample = new AverageSample();
        avgSample.timestamp = b.timestamp;
        avgSample.average = avgAccel;

        // Filter out averages that outside the pre/post jerk timeframe
        if (avgSample.timestamp < jerkTime - 7000
            || avgSample.timestamp > jerkTime + 7000) {
          continue;
        }

        averageSamples.add(avgSample);
      }

      // Pull accel samples seven seconds on either side of jerk
      List<AccelSample> accelBounded = accelHistory.getPointsInRange(
          jerkTime - 7000,
          jerkTime + 7000
      );

      long peakStartTime = -1;
      boolean foundPreAboveTwinge = false;
      boolean foundPostAboveTwinge = false;
      List<Peak> candidates = new ArrayList<Peak>();
      Peak candidate = null;
      // The two lists are paired by index up to the shorter one. A peak opens when an average
      // exceeds 0.75, tracks the largest magnitude, notes a drop below -0.10, and is recorded at
      // the next average above -0.10; e.g. averages 0.2, 0.9, 0.3, -0.4, 0.0 open at the second,
      // note the drop at the fourth and record at the fifth.
      for (int i = 0; i < Math.min(averageSamples.size(), accelBounded.size()); i++) {
        // Search for a pre-accel sample above threshold, its time marks
        // the start of the peak
        if (averageSamples.get(i).average > 0.75 && peakStartTime == -1) {
          peakStartTime = averageSamples.get(i).timestamp;
          foundPreAboveTwinge = true;

          candidate = new Peak();
          candidate.timestamp = accelBounded.get(i).timestamp;
          candidate.value = accelBounded.get(i).accelMagnitude;
          continue;
        } else if (peakStartTime != -1) {
          // Find and remember the peak accel value
          if (candidate.value <= accelBounded.get(i).accelMagnitude) {
            candidate.timestamp = accelBounded.get(i).timestamp;
            candidate.value = accelBounded.get(i).accelMagnitude;
          }

          // Search for a post-accel instability above twinge, ignore small oscillations
          if (averageSamples.get(i).average < -0.10) {
            foundPostAboveTwinge = true;
            continue;
          }

          // If we find pre, post, and any peak above threshold, record the
          // candidate and start over
          if (foundPreAboveTwinge && foundPostAboveTwinge
              && averageSamples.get(i).average > -0.10) {
            candidates.add(candidate);

            foundPreAboveTwinge = false;
            foundPostAboveTwinge = false;
            peakStartTime = -1;
          }
        }
      }

      // Match accel peak with closest time to jerk peak
      double peakValue = 0;
      double peakDelta = -1;
      // With ">=" ties go to the later candidate; with no candidates peakValue stays 0.
      for (int i = 0; i < candidates.size(); i++) {
        double delta = Math.abs(candidates.get(i).timestamp - jerkTime);
        if (i == 0 || delta <= peakDelta) {
          peakDelta = delta;
          peakValue = candidates.get(i).value;
        }
      }

      // Search gyro history for rotation
      List<Motion> gyroSamples;
      SlidingPointBuffer<Motion> motionStore = motionHistory;
      synchronized (motionStore) {
        gyroSamples = motionStore.getPointsInRange(startTimeMillis,
            endTimeMillis, true, true);
      }

      double gyroVector = 0;
      // Fewer than 10 samples leave gyroVector at 0. Otherwise each axis gives its root mean
      // square about zero, and the largest axis is used.
      if (!gyroSamples.isEmpty() && gyroSamples.size() >= 10) {
        double varX = 0, varY = 0, varZ = 0;
        int count = 0;
        for (Motion sample : gyroSamples) {
          varX = varX + (sample.gyroscopeX * sample.gyroscopeX);
          varY = varY + (sample.gyroscopeY * sample.gyroscopeY);
          varZ = varZ + (sample.gyroscopeZ * sample.gyroscopeZ);

          count++;
        }

        double stdevX = Math.sqrt(varX / (double) count);
        double stdevY = Math.sqrt(varY / (double) count);
        double stdevZ = Math.sqrt(varZ / (double) count);

        gyroVector = Math.max(
          Math.max(stdevX, stdevY),
          stdevZ
        );
      }

      // Skip unless the combined magnitude is at or below threshold
      double magnitude =
        0.4895*minSpeedJerkSample.jerk + 0.2891*minJerkSample.jerk +
          -0.5841*peakValue + 1.29*gyroVector + -0.9336;
      if (!(magnitude <= -3.6)) {
        return;
      }

      // Save the event
      JSONObject eventData = new JSONObject();
      try {
        eventData.put("magnitude_mps2", Math.abs(magnitude));
      } catch (JSONException e) { }

      // Start and end location are both the fix where the speed jerk was centred.
      Event event = new Event.Builder(
          DriveEventType.HardBrake,
          "sdk_hard_brake_v1",
          minSpeedJerkSample.timestamp,
          enabled
      ).setData(eventData.toString()).setStartLocation(
          minSpeedJerkSample.location.latitude,
          minSpeedJerkSample.location.longitude
      ).setEndLocation(
          minSpeedJerkSample.location.latitude,
          minSpeedJerkSample.location.longitude
      ).build();
      // Ticks rescan the open window and the GPS flush rescans it as the batch, so a brake is
      // saved only the first time its sample is found.
      if (!savedBrakeTimestamps.add(minSpeedJerkSample.timestamp)) {
        return;
      }
      saveEvent(event);
    }
  }

  @Override
  public void onGps(GPS gps) {
    if (gps == null) {
      return;
    }

    // A fix is accepted only with accuracy of 30 or better, non-negative speed and a timestamp
    // more than 500 ms after the last accepted fix; so accepted timestamps rise strictly and time
    // differences between stored fixes are never zero.
    boolean canOutputJerk = true;
    canOutputJerk = canOutputJerk && gps.horizontalAccuracy <= 30;
    canOutputJerk = canOutputJerk && !(lastGps != null
      && gps.timestamp - lastGps.timestamp <= 500);
    canOutputJerk = canOutputJerk && gps.rawSpeed >= 0;

    boolean canOutputSpeedJerk = canOutputJerk;

    /********************************************************************
    *********************** TICKER EMITS ********************************
    ********************************************************************/

    if (canOutputJerk) {
      // The first accepted fix sets the bounds, placing the open window 30 s after it.
      if (!windowInitialized) {
        batchStart = gps.timestamp;
        windowStart = batchStart + 30000;
        batchEnd = windowStart;
        windowEnd = windowStart + 30000;

        windowInitialized = true;
      }

      // Crossing the window end scans the trailing batch if it holds enough fixes, then moves both
      // ranges forward by exactly one window; after a long gap, each later fix moves them only one
      // more step.
      if (gps.timestamp > windowEnd) {
        if (gpsSinceFlush >= 10) {
          detectBrakes(batchStart, batchEnd);
          gpsSinceFlush = 0;
        }

        batchStart = windowStart;
        windowStart = windowEnd;
        batchEnd = windowStart;
        windowEnd = windowStart + 30000;
      }

      recentGps.add(gps);
      gpsSinceFlush++;
      lastGps = gps;
    }

    if (canOutputSpeedJerk) {
      if (recentGps.getItems().size() >= 4) {
        List<GPS> speedPoints = recentGps.getItems();
        GPS curr1 = speedPoints.get(0);
        GPS curr2 = speedPoints.get(1);
        GPS curr3 = speedPoints.get(2);
        GPS curr4 = speedPoints.get(3);

        // Medians over overlapping triples are differenced over the time between the second and
        // third fixes and stamped at the second; speeds 10, 11, 12, 13 one second apart give (12 -
        // 11) / 1 = 1.
        double speed1 = medianSpeed(curr1, curr2, curr3);
        double speed2 = medianSpeed(curr2, curr3, curr4);

        long jerkTs = curr3.timestamp;
        double jerkTimeDiff = jerkTs - curr2.timestamp;
        jerkTimeDiff = jerkTimeDiff / 1000.0;

        double deltaSpeed = speed2 - speed1;
        double jerk = deltaSpeed / jerkTimeDiff;

        JerkSample jerkSample = new JerkSample();
        jerkSample.timestamp = curr2.timestamp;
        jerkSample.jerk = jerk;
        jerkHistory.add(jerkSample);
      }

      if (recentGps.getItems().size() < 5) {
        return;
      }
      List<GPS> points = recentGps.getItems();

      GPS curr1 = points.get(0);
      GPS curr2 = points.get(1);
      GPS curr3 = points.get(2);
      GPS curr4 = points.get(3);
      GPS curr5 = points.get(4);

      // Calculate jerk from the first to the middle point
      double jerk1 = curr3.rawSpeed - curr1.rawSpeed;
      double jerkTimeDiff1 = curr3.timestamp - curr1.timestamp;
      jerkTimeDiff1 = jerkTimeDiff1 / 1000.0;
      jerk1 = jerk1 / jerkTimeDiff1;

      double jerk1A = curr3.rawSpeed - curr2.rawSpeed;
      double jerkTimeDiff1A = curr3.timestamp - curr2.timestamp;
      jerkTimeDiff1A = jerkTimeDiff1A / 1000.0;
      jerk1A = jerk1A / jerkTimeDiff1A;

      // Calculate jerk from the middle to the fourth point
      double jerk2 = curr4.rawSpeed - curr3.rawSpeed;
      double jerkTimeDiff2 = curr4.timestamp - curr3.timestamp;
      jerkTimeDiff2 = jerkTimeDiff2 / 1000.0;
      jerk2 = jerk2 / jerkTimeDiff2;

      // Calculate jerk from the middle to the last point
      double jerk3 = curr5.rawSpeed - curr3.rawSpeed;
      double jerkTimeDiff3 = curr5.timestamp - curr3.timestamp;
      jerkTimeDiff3 = jerkTimeDiff3 / 1000.0;
      jerk3 = jerk3 / jerkTimeDiff3;

      double dist1 = GallevoSdkUtils.haversineDistanceMeters(
        curr1.latitude, curr1.longitude, curr3.latitude, curr3.longitude);
      double speed1 = dist1 / ((curr3.timestamp - curr1.timestamp) / 1000.0);
      double dist2 = GallevoSdkUtils.haversineDistanceMeters(
        curr5.latitude, curr5.longitude, curr3.latitude, curr3.longitude);
      double speed2 = dist2 / ((curr5.timestamp - curr3.timestamp) / 1000.0);

      speed2 = speed2 - speed1;

      long deltaT = curr5.timestamp - curr1.timestamp;
      double deltaTInSeconds = deltaT / 1000.0;
      double deltaSpeed = speed2;
      // The two legs' time midpoints lie exactly half the full span apart, hence the factor 2;
      // e.g. 20 then 16 m/s over 4 s gives -4 * 2 / 4 = -2.
      double accel = deltaSpeed * 2.0 / deltaTInSeconds;

      // Save speed jerk at the middle point
      SpeedJerkSample speedJerkSample = new SpeedJerkSample();
      speedJerkSample.timestamp = curr3.timestamp;
      speedJerkSample.location = curr3;

      // Sort the weighted estimates and average the middle three for jerk
      double[] sorted = { jerk1, jerk1, jerk1A, jerk2, jerk3, jerk3,
                           accel, accel, accel };
      Arrays.sort(sorted);

      speedJerkSample.jerk = (sorted[3] + sorted[4] + sorted[5]) / 3.0;
      speedJerkHistory.add(speedJerkSample);
    }
  }
}
