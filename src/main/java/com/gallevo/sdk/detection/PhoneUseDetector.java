/*
 * Finds time spans in a trip whose gyroscope and orientation data pass a series of motion tests,
 * and saves each one, bounded by GPS fixes, as a PhoneUse event. onMotion smooths gyroscope
 * readings in two stages and feeds the result to the IntervalFuser. Whenever the fuser reports an
 * interval that does not overlap the previous one, onMotion stores it as a candidate, with
 * rotation statistics taken from the quaternions gathered since the last candidate. onTime closes
 * the last interval. Only if the candidates cover a small enough share of the trip for its length
 * does it re-read stored Motion and GPS data for each candidate, apply rotation, jitter and
 * gyroscope-spread tests, and cut survivors into GPS segments above a speed cutoff. samples,
 * candidateWindows and phoneUseWindows are shared across these calls; onMotion is synchronized
 * while onTime is not.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.cdetectorlib.StatsUtil;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.utilities.RecentBuffer;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PhoneUseDetector extends SensorEventHandler {

  // Maximum fraction of the trip spent in motion windows, per 10-minute trip duration bucket.
  private static double[] phoneUseThresholds = new double[] { 0.5459491, 0.4730827, 0.416917,
      0.380797, 0.3584156, 0.3030378, 0.2804689, 0.287893, 0.281131, 0.2714341, 0.255854, 0.2269352,
      0.2171674, 0.2248798, 0.2038208, 0.225576, 0.2220471 };

  /**
   * Rotations with timestamps collected since the last stored candidate; onMotion starts filling
   * it only once all three smoothed gyroscope values exceed 0.2, and clears it whenever a
   * candidate is stored.
   */
  private List<TimedRotation> samples;
  /**
   * Last windowSize raw gyroscope readings per axis; their standard deviation is the first
   * smoothing stage.
   */
  private RecentBuffer<Double> gyroXBuffer;
  private RecentBuffer<Double> gyroYBuffer;
  private RecentBuffer<Double> gyroZBuffer;
  /**
   * Last longWindowSize per-axis standard deviations; their average is what the IntervalFuser
   * receives.
   */
  private RecentBuffer<Double> gyroXAvgBuffer;
  private RecentBuffer<Double> gyroYAvgBuffer;
  private RecentBuffer<Double> gyroZAvgBuffer;

  private int longWindowSize;
  private int windowSize;

  private IntervalFuser windowBuilder;

  /**
   * Accepted intervals in the order found, each with statistics from the samples gathered while it
   * was open; isWindowAccepted keeps each one starting no earlier than the previous one's end.
   */
  private List<CandidateWindow> candidateWindows;
  /**
   * GPS-bounded spans that passed every test in onTime and are turned into PhoneUse events;
   * addPhoneUseWindow drops any of 3000 ms or less.
   */
  private List<LastGpsState> phoneUseWindows;

  /**
   * Averages from computeWindowStats: meanDelta is the mean rotation angle in radians between
   * consecutive samples, meanJitter the mean absolute cosine between axes of successive rotations,
   * and meanSwing the same over rotations larger than 0.175 rad only.
   */
  private static class WindowStats {
    double meanDelta;
    double meanSwing;
    double meanJitter;
  }

  private static class CandidateWindow {
    LastGpsState window;
    WindowStats stats;
  }

  private static class TimedRotation {
    long timestamp;
    Quaternion rotation;
  }

  public PhoneUseDetector(long startTime, DataStore store, boolean isEventsFlushingEnabled) {

    super(store, startTime, isEventsFlushingEnabled);
    GallevoLogger.logDebug("Starting phoneuse detector");


    final int HIGH_ACCURACY_GPS_INTERVAL_SECONDS = DriveThresholds.HIGH_ACCURACY_GPS_INTERVAL_SECONDS;

    // With these sizes onMotion produces its first smoothed value on the 14th qualifying reading:
    // 5 readings fill the raw buffers for the first deviation, and 9 more fill the 10-slot buffer
    // of deviations.
    this.windowSize = 5;
    this.longWindowSize = 10;
    this.gyroXBuffer = new RecentBuffer<Double>(windowSize, Double.class);
    this.gyroYBuffer = new RecentBuffer<Double>(windowSize, Double.class);
    this.gyroZBuffer = new RecentBuffer<Double>(windowSize, Double.class);

    this.gyroXAvgBuffer = new RecentBuffer<Double>(longWindowSize, Double.class);
    this.gyroYAvgBuffer = new RecentBuffer<Double>(longWindowSize, Double.class);
    this.gyroZAvgBuffer = new RecentBuffer<Double>(longWindowSize, Double.class);

    this.windowBuilder = new IntervalFuser();

    this.candidateWindows = new ArrayList<CandidateWindow>();
    this.samples = new ArrayList<TimedRotation>();
    this.phoneUseWindows = new ArrayList<LastGpsState>();

  }

  /**
   * Folds a degree difference once into the range -180 to 180 and adds it to currentAngle. For
   * example, diff 350 with currentAngle 10 becomes -10 and returns 0, so a reading that crosses
   * the ±180 boundary does not show up as a jump of nearly a full turn.
   */
  private double addWrappedAngle(double diff, double currentAngle) {
    if (diff < -180.0) {
      diff += 360.0;
    } else if (diff > 180.0) {
      diff -= 360.0;
    }
    return diff + currentAngle;
  }

  /**
   * Walks every run of three consecutive samples that all lie within the window, taking
   * lastTimestamp as start and previousTimestamp as end, and turns each adjacent pair into an
   * axis-angle rotation with axisAngleDelta. Zero counts yield 0.0 instead of a division by zero.
   */
  private WindowStats computeWindowStats(LastGpsState window) {
    int numDeltasComputed = 0;
    double sumMeanDelta = 0.0;
    double sumPlaneRotationSimilarity = 0.0;

    int numDeltasWithChange = 0;
    double sumSwingSimilarity = 0.0;
    double prev_delta[] = null;

    for (int si = 0; si < this.samples.size() - 2; si++) {
      TimedRotation a = this.samples.get(si);
      TimedRotation b = this.samples.get(si + 1);
      TimedRotation c = this.samples.get(si + 2);

      if (a.timestamp < window.lastTimestamp || a.timestamp > window.previousTimestamp) {
        continue;
      }
      if (b.timestamp < window.lastTimestamp || b.timestamp > window.previousTimestamp) {
        continue;
      }
      if (c.timestamp < window.lastTimestamp || c.timestamp > window.previousTimestamp) {
        continue;
      }
      double delta1[] = axisAngleDelta(a.rotation, b.rotation);
      double delta2[] = axisAngleDelta(b.rotation, c.rotation);

      numDeltasComputed++;
      sumMeanDelta += delta1[0];
      sumPlaneRotationSimilarity += Math.abs(rotationSimilarity(delta1, delta2));
      // Only rotations above 0.175 rad join the swing chain. The first one only seeds prev_delta
      // yet still counts, so three such rotations whose axes all match give (1 + 1) / 3 ≈ 0.667,
      // not 1.
      if (delta1[0] > 0.175) {
        if (prev_delta == null) {
          prev_delta = delta1;
          numDeltasWithChange++;
        } else {
          sumSwingSimilarity += Math.abs(rotationSimilarity(prev_delta, delta1));
          prev_delta = delta1;
          numDeltasWithChange++;
        }
      }
    }

    double meanDelta = numDeltasComputed == 0 ? 0.0 : sumMeanDelta / numDeltasComputed;
    double meanSimilarity =
            numDeltasComputed == 0 ? 0.0 : sumPlaneRotationSimilarity / numDeltasComputed;
    double meanSwingSimilarity =
            numDeltasWithChange == 0 ? 0.0 : sumSwingSimilarity / numDeltasWithChange;

    WindowStats stats = new WindowStats();
    stats.meanDelta = meanDelta;
    stats.meanJitter = meanSimilarity;
    stats.meanSwing = meanSwingSimilarity;
    return stats;
  }

  /**
   * Accepts a non-null window whose end is not before its start and that does not start before the
   * end of the latest candidate, so the candidate list stays ordered and non-overlapping.
   */
  private boolean isWindowAccepted(LastGpsState window) {
    boolean isAccepted = false;
    if (window != null && window.previousTimestamp >= window.lastTimestamp) {
      isAccepted = true;
      if (!candidateWindows.isEmpty()) {
        if (candidateWindows.get(candidateWindows.size() - 1).window.previousTimestamp >
                window.lastTimestamp) {
          isAccepted = false;
        }
      }
    }
    return isAccepted;
  }

  @Override
  public void onGps(GPS gps) {
    // Nothing to be done here.
  }

  @Override
  public synchronized void onMotion(Motion motion) {
    // Readings whose roll, pitch and yaw are all exactly zero are skipped entirely and enter no
    // buffer.
    if (motion != null && (0.0 != motion.roll || 0.0 != motion.pitch || 0.0 != motion.yaw)) {

      gyroXBuffer.add(motion.gyroscopeX);
      gyroYBuffer.add(motion.gyroscopeY);
      gyroZBuffer.add(motion.gyroscopeZ);

      // Until the raw buffer holds windowSize values there is no deviation to compute.
      if (gyroXBuffer.getItems().size() < windowSize) {
        return;
      }

      double gyroStdX = standardDeviation(gyroXBuffer.getItems());
      double gyroStdY = standardDeviation(gyroYBuffer.getItems());
      double gyroStdZ = standardDeviation(gyroZBuffer.getItems());

      gyroXAvgBuffer.add(gyroStdX);
      gyroYAvgBuffer.add(gyroStdY);
      gyroZAvgBuffer.add(gyroStdZ);

      if (gyroXAvgBuffer.getItems().size() < longWindowSize) {
        return;
      }

      double avgStdX = StatsUtil.computeAverage(gyroXAvgBuffer.getItems());
      double avgStdY = StatsUtil.computeAverage(gyroYAvgBuffer.getItems());
      double avgStdZ = StatsUtil.computeAverage(gyroZAvgBuffer.getItems());


      // The fuser sees only the smoothed deviations; whatever interval it reports last is offered
      // as a candidate below.
      windowBuilder.addSample(motion.timestamp, avgStdX, avgStdY, avgStdZ);
      LastGpsState currentWindow = windowBuilder.getLastInterval();
      Quaternion rotation = new Quaternion(motion.quaternionW, motion.quaternionX,
              motion.quaternionY,
              motion.quaternionZ);
      TimedRotation timedRotation = new TimedRotation();
      timedRotation.rotation = rotation;
      timedRotation.timestamp = motion.timestamp;

      // The candidate is stored before the current rotation is added, so its statistics use only
      // samples gathered while it was open, and this reading can start the next batch.
      if (this.isWindowAccepted(currentWindow)) {
        CandidateWindow candidate = new CandidateWindow();
        candidate.window = currentWindow;
        candidate.stats = computeWindowStats(currentWindow);
        this.candidateWindows.add(candidate);
        this.samples.clear();
      }

      // Collection begins only when all three smoothed deviations exceed 0.2, then continues with
      // every later reading until a stored candidate clears the list; rotations for which
      // isNonZero is false are never kept.
      if ((!samples.isEmpty() || (avgStdX > 0.2 && avgStdY > 0.2 && avgStdZ > 0.2))) {
        if (timedRotation.rotation.isNonZero()) {
          this.samples.add(timedRotation);
        }
      }

    }
  }

  /**
   * Dot product of the two rotation axes, which is the cosine of the angle between them when the
   * axes have unit length; the result is 0.0 when either rotation angle is not positive.
   */
  private double rotationSimilarity(double a[], double b[]) {
    double cosX = 0.0;
    if (a[0] > 0.0 && b[0] > 0.0) {
      cosX = a[1] * b[1] + a[2] * b[2] + a[3] * b[3];
    }
    return cosX;
  }

  /**
   * Returns the rotation taking q1 to q2 as {angle in radians, axis x, y, z}: theta is 2·acos(w)
   * of q2·q1⁻¹, and the axis is its vector part divided by sin(theta/2). For example, w = 0.5
   * gives acos ≈ 1.047 and theta ≈ 2.094 rad (120°).
   */
  private double[] axisAngleDelta(Quaternion q1, Quaternion q2) {
    Quaternion delta = q2.multiply(q1.inverse());

    double theta = Math.acos(delta.getW()) * 2.0;
    double s = Math.sin(theta / 2.0);
    double x = delta.getX() / s;
    double y = delta.getY() / s;
    double z = delta.getZ() / s;
    double delta_ret[] = { theta, x, y, z };
    return delta_ret;
  }

  /**
   * Computes the sample standard deviation from sums, sqrt((Σx² − (Σx)²/n)/(n−1)), and returns
   * -1.0 for null or fewer than windowSize values. For 1, 2, 3, 4, 5 this gives (55 − 225/5)/4 =
   * 2.5, about 1.58.
   */
  private double standardDeviation(List<Double> v) {
    int n = v != null ? v.size() : -1;
    if (n < windowSize) {
      return -1.0;
    }
    double sigma = 0.0;
    double mu = 0.0;
    for (int i = 0; i < v.size(); i++) {
      sigma += v.get(i) * v.get(i);
      mu += v.get(i);
    }
    sigma = (sigma - mu * mu / n) / (n - 1);
    sigma = Math.sqrt(sigma);
    return sigma;
  }

  /**
   * Closes the fuser's open interval and keeps it as a final candidate. It then compares the
   * candidates' total length with the span from the inherited timestamp field to the given
   * timestamp.
   */
  @Override
  public void onTime(long timestamp) {

    windowBuilder.commitInterval();
    LastGpsState lastWindow = windowBuilder.getLastInterval();
    if (this.isWindowAccepted(lastWindow)) {
      CandidateWindow candidate = new CandidateWindow();
      candidate.window = lastWindow;
      candidate.stats = computeWindowStats(lastWindow);
      this.candidateWindows.add(candidate);
    }
    // Samples are dropped even when the last interval is rejected, so nothing gathered before
    // onTime carries over.
    this.samples.clear();

    boolean passes_phone_use_threshold = false;

    if (this.candidateWindows != null && !this.candidateWindows.isEmpty()) {
      passes_phone_use_threshold = passesPhoneUseThreshold(this.timestamp, timestamp);
    }

    // Each candidate is judged on its own: only those passing both motion tests and none of the
    // gyroscope-spread limits reach the GPS step.
    if (passes_phone_use_threshold) {

      List<Double> deviceAlphas = new ArrayList<Double>();
      List<Double> deviceBetas = new ArrayList<Double>();

      for (int i = 0; i < this.candidateWindows.size(); i++) {
        CandidateWindow candidate = this.candidateWindows.get(i);
        LastGpsState currentWindow = candidate.window;
        final int DEVICE_MOTION_SETS_IN_INTERVAL = 2000;
        // The query reaches 2000 ms before the window start, and every reading it returns feeds
        // the roll and pitch rates, not only those inside the window.
        DatastoreIterator<Motion> motions = new DatastoreIterator<Motion>(
                this.store,
                Motion.class,
                currentWindow.lastTimestamp - 2000,
                currentWindow.previousTimestamp,
                DEVICE_MOTION_SETS_IN_INTERVAL);
        deviceAlphas.clear();
        deviceBetas.clear();

        double max_roll = Double.NEGATIVE_INFINITY;
        double min_roll = Double.POSITIVE_INFINITY;
        double max_pitch = Double.NEGATIVE_INFINITY;
        double min_pitch = Double.POSITIVE_INFINITY;


        double prev_pitch_degrees = 0;
        double prev_roll_degrees = 0;
        double roll_angle = 0.0;
        double pitch_angle = 0.0;

        double roll_angle_lag = 0.0;

        double pitch_angle_lag = 0.0;

        int query_history_index = 0;

        // Rate of change of the accumulated angles over the last ten samples.
        while (motions.hasNext()) {
          Motion motion = motions.next();
          double roll_degrees = (motion.roll * 180.0)/Math.PI;
          double pitch_degrees = (motion.pitch * 180.0)/Math.PI;
          double roll_delta = roll_degrees - prev_roll_degrees;
          double pitch_delta = pitch_degrees - prev_pitch_degrees;
          // Each step adds the wrapped delta plus the previous reading in degrees, so the totals
          // grow by about the current angle per reading. For example, readings of 10° then 12° add
          // 10 and then 12.
          roll_angle += addWrappedAngle(roll_delta, prev_roll_degrees);
          pitch_angle += addWrappedAngle(pitch_delta, prev_pitch_degrees);
          deviceAlphas.add(roll_angle);
          deviceBetas.add(pitch_angle);
          // Before the tenth reading the lag stays 0.0, so the first rate, taken at the tenth
          // reading, is measured from zero; after that dr and dp compare with the total ten
          // readings earlier.
          if (query_history_index >= 10) {
            roll_angle_lag = deviceAlphas.get(query_history_index - 10);
            pitch_angle_lag = deviceBetas.get(query_history_index - 10);
          }

          query_history_index++;

          if (query_history_index >= 10) {
            double dr = (roll_angle - roll_angle_lag)/10.0;
            double dp = (pitch_angle - pitch_angle_lag)/10.0;
            max_roll = Math.max(max_roll, dr);
            min_roll = Math.min(min_roll, dr);
            max_pitch = Math.max(max_pitch, dp);
            min_pitch = Math.min(min_pitch, dp);
          }

          prev_pitch_degrees = pitch_degrees;
          prev_roll_degrees = roll_degrees;
        }

        // Spread between the fastest and slowest ten-reading rate, taking the larger of roll and
        // pitch; when no rate was computed both are -infinity, so the 28.5 test fails.
        double ra = max_roll - min_roll;
        double rb = max_pitch - min_pitch;
        double range = Math.max(ra, rb);

        WindowStats stats = candidate.stats;

        boolean has_large_rotation = range >= 28.5;
        // A swing at or above 0.94 rejects the window; otherwise jitter below 0.69 or a mean
        // rotation of at least 0.1 rad is enough.
        boolean has_non_zero_jitter = !(stats.meanSwing >= 0.94) && (stats.meanJitter < 0.69 || stats.meanDelta >= 0.1);

        DatastoreIterator<Motion> motionValuesInIntervalSlightlyBiggerThanWindow = new DatastoreIterator<Motion>(
                this.store,
                Motion.class,
                currentWindow.lastTimestamp - 2000,
                currentWindow.previousTimestamp,
                DEVICE_MOTION_SETS_IN_INTERVAL);


        boolean has_large_acceleration;

        // The per-axis gyroscope check runs only when the query has data and either the window
        // lasts at most 203000 ms or the query holds at most one reading; every other case counts
        // as large.
        if ((currentWindow.previousTimestamp - currentWindow.lastTimestamp <= 203000
                || motionValuesInIntervalSlightlyBiggerThanWindow.size() <= 1)
                && motionValuesInIntervalSlightlyBiggerThanWindow.hasNext()) {
          double gyroSumX = 0.0;
          double gyroSumY = 0.0;
          double gyroSumZ = 0.0;
          double gyroSigmaSquaredX = 0.0;
          double gyroSigmaSquaredY = 0.0;
          double gyroSigmaSquaredZ = 0.0;
          int motionCount = 0;
          List<Double> gyro_x_list = new ArrayList<Double>();
          List<Double> gyro_y_list = new ArrayList<Double>();
          List<Double> gyro_z_list = new ArrayList<Double>();
          while (motionValuesInIntervalSlightlyBiggerThanWindow.hasNext()) {
            Motion motionFull = motionValuesInIntervalSlightlyBiggerThanWindow.next();
            long timestamp_full = motionFull.timestamp;
            // Readings from the 2000 ms lead-in are left out here, unlike in the rate loop above.
            if (timestamp_full < currentWindow.lastTimestamp || timestamp_full > currentWindow
                    .previousTimestamp)
              continue;
            motionCount++;
            gyro_x_list.add(motionFull.gyroscopeX);
            gyro_y_list.add(motionFull.gyroscopeY);
            gyro_z_list.add(motionFull.gyroscopeZ);
            gyroSumX += motionFull.gyroscopeX;
            gyroSumY += motionFull.gyroscopeY;
            gyroSumZ += motionFull.gyroscopeZ;
            gyroSigmaSquaredX += (motionFull.gyroscopeX * motionFull.gyroscopeX);
            gyroSigmaSquaredY += (motionFull.gyroscopeY * motionFull.gyroscopeY);
            gyroSigmaSquaredZ += (motionFull.gyroscopeZ * motionFull.gyroscopeZ);
          }
          // Sample variance from running sums, using the same formula as standardDeviation.
          double gyroVarianceX =
                  (gyroSigmaSquaredX - (gyroSumX * gyroSumX / motionCount)) / (motionCount - 1);
          double gyroVarianceY =
                  (gyroSigmaSquaredY - (gyroSumY * gyroSumY / motionCount)) / (motionCount - 1);
          double gyroVarianceZ =
                  (gyroSigmaSquaredZ - (gyroSumZ * gyroSumZ / motionCount)) / (motionCount - 1);
          double gyroStdX = Math.sqrt(gyroVarianceX);
          double gyroStdY = Math.sqrt(gyroVarianceY);
          double gyroStdZ = Math.sqrt(gyroVarianceZ);
          // A deviation over its limit on any axis marks the window as large at once; otherwise a
          // 90th percentile above 1.85 on any axis does.
          if (!(gyroStdX > 1.32) && !(gyroStdY > 1.75) && !(gyroStdZ > 1.36)) {
            double gyro_x_90pc = percentile(gyro_x_list, 90.0);
            double gyro_y_90pc = percentile(gyro_y_list, 90.0);
            double gyro_z_90pc = percentile(gyro_z_list, 90.0);
            has_large_acceleration = gyro_x_90pc > 1.85 || gyro_y_90pc > 1.85 || gyro_z_90pc > 1.85;
          } else {
            has_large_acceleration = true;
          }
        } else {
          has_large_acceleration = true;
        }

        boolean passes_gyro_motion_filter = has_large_rotation && has_non_zero_jitter;

        // A fix with rawSpeed above 5.0 opens or extends a segment, and a slower fix pauses it. A
        // later fast fix within 15000 ms of the segment's last fast fix resumes it. For example,
        // fast fixes at 0–10 s, slow at 12 s and fast at 20 s give one segment; if the next fast
        // fix came only at 30 s, the first segment would close at 10 s and another would start.
        if (passes_gyro_motion_filter && has_large_acceleration == false) {
          long windowStart = currentWindow.lastTimestamp;
          long windowEnd = currentWindow.previousTimestamp;
          LastGpsState activeTrajectory = null;
          LastGpsState prevTrajectory = null;
          List<GPS> gpsItems = this.store.getDataPointsAscending(GPS.class, windowStart, windowEnd, -1);
          boolean isFirstLoop = true;
          for (GPS gps : gpsItems) {
            if (gps.rawSpeed > 5.0) {
              if (activeTrajectory == null && prevTrajectory == null) {
                activeTrajectory = new LastGpsState();
                activeTrajectory.update(gps);
                // A segment that begins on the window's first fix is stretched back to the window
                // start.
                if (isFirstLoop) {
                  activeTrajectory.lastTimestamp = currentWindow.lastTimestamp;
                }else{
                  activeTrajectory.lastTimestamp = gps.timestamp;
                }
              } else if (activeTrajectory == null && prevTrajectory != null) {
                long timeDiff = gps.timestamp - prevTrajectory.previousTimestamp;
                if (timeDiff > 15000 /* 15 seconds */) {
                  addPhoneUseWindow(prevTrajectory);
                  prevTrajectory = new LastGpsState();
                  prevTrajectory.update(gps);
                }
                activeTrajectory = prevTrajectory;
                prevTrajectory = null;
              }
              activeTrajectory.previousTimestamp = gps.timestamp;
              activeTrajectory.previousGps = gps;
            } else if (activeTrajectory == null && prevTrajectory != null) {
              long timeDiff = gps.timestamp - prevTrajectory.previousTimestamp;
              if (timeDiff > 15000 /* 15 seconds */) {
                addPhoneUseWindow(prevTrajectory);
                prevTrajectory = null;
              }
            } else if (activeTrajectory != null) {
              prevTrajectory = activeTrajectory;
              activeTrajectory = null;
            }
            isFirstLoop = false;
          }
          // An open segment runs to the window end; a paused one ends at its last fast fix.
          if (activeTrajectory != null) {
            activeTrajectory.previousTimestamp = currentWindow.previousTimestamp;
          } else {
            activeTrajectory = prevTrajectory;
          }
          addPhoneUseWindow(activeTrajectory);
        }
      }

      // Each stored window becomes one PhoneUse event spanning lastTimestamp to previousTimestamp,
      // with locations taken from lastGps and previousGps.
      for (LastGpsState phoneUseWindow : this.phoneUseWindows) {
        final Event phoneUseEvent =
                new Event.Builder(DriveEventType.PhoneUse, "sdk_phoneuse_v1",
                        phoneUseWindow.lastTimestamp, this.enabled)
                        .setTimestampEnd(phoneUseWindow.previousTimestamp)
                        .setStartLocation(phoneUseWindow.lastGps.latitude,
                                phoneUseWindow.lastGps.longitude)
                        .setEndLocation(phoneUseWindow.previousGps.latitude,
                                phoneUseWindow.previousGps.longitude)
                        .build();
        saveEvent(phoneUseEvent);
      }
    }
  }

  /**
   * Null windows and those of 3000 ms or less are dropped.
   */
  private void addPhoneUseWindow(LastGpsState window) {
    if (window != null && window.previousTimestamp - window.lastTimestamp > 3000) {
      this.phoneUseWindows.add(window);
    }
  }

  /**
   * Sorts the list in place and returns the element at floor(n × p / 100): with 20 values and p =
   * 90 that is index 18, the second largest; with 10 values it is index 9, the largest.
   */
  private double percentile(List<Double> vec, double percentile) {
    Collections.sort(vec);
    double rank = vec.size() * percentile / 100.0;
    int index = (int) Math.floor(rank);
    return vec.get(index);
  }

  /**
   * Compares the ratio of the candidates' summed length to the trip length with the limit for the
   * trip's 10-minute bucket. A 25-minute trip (1,500,000 ms) falls in bucket 2 with limit
   * 0.416917, so 500,000 ms of candidates (0.333) passes. Trips of 170 minutes or more use
   * 0.2067597, and a negative span returns false.
   */
  private boolean passesPhoneUseThreshold(long start, long end) {
    double motion_duration_seconds = 0.0;
    for (CandidateWindow candidateWindow : this.candidateWindows) {
      LastGpsState windowi = candidateWindow.window;
      long wstart = windowi.lastTimestamp;
      long wend = windowi.previousTimestamp;
      motion_duration_seconds += wend - wstart;
    }
    long trip_duration = end - start;
    if (trip_duration < 0) {
      IllegalStateException ex = new IllegalStateException(
              "tripDuration negative. start:" + start + " end:" + end);
      return false;
    }
    motion_duration_seconds = motion_duration_seconds / trip_duration;
    int trip_duration_index = (int) Math.floor(trip_duration / (10 * 60 * 1000)); // 10 minutes
    return motion_duration_seconds <
            (trip_duration_index < 17 ? phoneUseThresholds[trip_duration_index] : 0.2067597);
  }

  /**
   * True only when gyroscope, GPS and accelerometer all report as available.
   */
  public static Boolean isSensorReadingValid(DeviceSensors sensors) {
    return sensors.isGyroscopeAvailable() && sensors.isGpsAvailable() &&
            sensors.isAccelerometerAvailable();
  }


}
