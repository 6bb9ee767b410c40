package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.eu.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.qh.b_2;

/** Handles incoming speed updates and dispatches scaled speed samples to a single consumer. */
public class SpeedSensorHandler {

  private static final d_2 LOGGER = d_2.a("com/google/android/apps/gmm/location/navigation/bo");

  private final com.google.android.libraries.navigation.internal.jl.c_2 sink;

  private c_2 consumer;

  private final b_2 clock;

  /**
   * NaN fails the "speed > 10" test in onLocationFix, so no ratio sample is taken before the first
   * speed update.
   */
  private float speed = Float.NaN;

  private boolean hasFix = false;

  private boolean hasSpeed = false;

  private boolean vehicleDetected;

  private boolean ignoreSensorData;

  private long lastSampleTime;

  private long lastFixTime;

  private long lastDispatchTime;

  // Maintain calculations to compute deviation
  private float speedSquaredSum;

  private float speedProductSum;

  private int sampleCount;

  public SpeedSensorHandler(b_2 clock, com.google.android.libraries.navigation.internal.jl.c_2 sink) {
    this.sink = sink;
    this.clock = aw_2.a(clock);
  }

  private void dispatch(com.google.android.libraries.navigation.internal.ey.k_2 data) {
    bi_2.LOCATION_DISPATCHER.a(true);
    if (consumer == null) {
      return;
    }

    if (!hasSpeed) {
      // If we haven't seen non-zero speed yet, don't send any speed notifications.
      return;
    }

    // Set only on a real dispatch, so pacing is measured from the last sample actually sent, not
    // the last one received.
    lastDispatchTime = data.a;
    consumer.a(new com.google.android.libraries.navigation.internal.ev.h_2(data.a, data.b, data.c));
  }

  public void onSpeedUpdate(com.google.android.libraries.navigation.internal.bx.j_2 update) {
    if (ignoreSensorData) {
      // Sensor data from this vehicle is ignored.
      return;
    }

    long now = clock.c();
    long dt = now - lastSampleTime;
    lastSampleTime = now;

    speed = update.a;
    if (speed != 0) {
      hasSpeed = true;
    }
    hasFix = true;

    com.google.android.libraries.navigation.internal.ey.k_2 data;
    // Until 20 fix/speed pairs have been collected in onLocationFix, the speed is passed through
    // unscaled.
    if (sampleCount < 20) {
      data = new com.google.android.libraries.navigation.internal.ey.k_2(now, speed,
          (float) com.google.android.libraries.navigation.internal.eu.a_2.a);
    } else {
      // Scale the speed by the ratio learned from location fixes, limited to [0.8, 1.2].
      float deviation = speedProductSum / speedSquaredSum;
      // productSum / squaredSum is the least-squares scale from sensor speed to fix speed.
      // Example: every pair is speed 20 and fix 22, so the ratio is 1.1. Each counted sample adds
      // at least 100 to squaredSum, so the divisor is never zero here.
      float ratio = com.google.android.libraries.navigation.internal.abu.b_2.a(deviation, 0.8f, 1.2f);
      data = new com.google.android.libraries.navigation.internal.ey.k_2(lastSampleTime, speed * ratio,
          ratio * (float) com.google.android.libraries.navigation.internal.eu.a_2.c);
    }

    sink.a(data);

    // Output about one event per second; the period is shortened by dt when the last dispatch
    // and the last fix are more than dt apart.
    long frameDuration = 1000;
    // Example: dt = 200 and a dispatch-to-fix gap of 500 give frameDuration 800. Sending then
    // starts once now passes lastDispatchTime + 700.
    long msFromAnniversary = Math.abs(lastDispatchTime - lastFixTime);
    if (msFromAnniversary > dt) {
      frameDuration -= dt;
    }

    // Use dt/2 as a threshold relaxation to allow for
    // samples to be sent even when the clock jitters.
    long dispatchTime = lastDispatchTime + frameDuration;
    if (now > dispatchTime - dt / 2) {
      dispatch(data);
    }
  }

  public void onVehicleInfo(com.google.android.libraries.navigation.internal.bx.k_2 info) {
    // Clear existing gps speed if detected vehicle switched.
    boolean newVehicleDetected = info.a;
    // A vehicle change clears hasSpeed, so nothing is sent until a non-zero speed arrives again.
    // The ignore flag is then recomputed below.
    if (newVehicleDetected != vehicleDetected) {
      hasSpeed = false;
      vehicleDetected = newVehicleDetected;

      // Reset ignoreSensorData to false.
      ignoreSensorData = false;
    }

    if (vehicleDetected) {
      final String manufacturer = "Volkswagen";
      final String smallId = "VW3720";
      final String largeId = "Delphi";
      final String releaseVersion = "MIB Standard2 ZR Plus";
      final String revision = "0751";
      // All five fields must match exactly. Calling equals on the constants means a null field
      // simply fails the match.
      if (manufacturer.equals(info.b)
          && smallId.equals(info.c)
          && largeId.equals(info.e)
          && releaseVersion.equals(info.f)
          && revision.equals(info.g)) {
        ignoreSensorData = true;
      }
    }
  }

  public final void onLocationFix(com.google.android.libraries.navigation.internal.es.j_2.a_2 fix) {
    bi_2.LOCATION_DISPATCHER.a(true);
    if (!fix.d().b) {
      // We've got an invalid fix - don't touch
      return;
    }

    // Updated for every valid fix, including those too slow to count toward the ratio.
    lastFixTime = clock.c();

    // We want to ignore fixes for low speeds.
    if (hasFix && fix.w && (fix.i > 10) && (speed > 10)) {
      sampleCount++;

      float variance = speed * speed;
      float product = speed * fix.i;

      // Apply a low pass filter on the variance and product, so that they
      // slowly lose their old values.
      speedSquaredSum = (speedSquaredSum * 0.99f) + variance;
      speedProductSum = (speedProductSum * 0.99f) + product;
    }

    hasFix = false;
  }

  public final void setConsumer(c_2 consumer) {
    bi_2.LOCATION_DISPATCHER.a(true);
    this.consumer = consumer;
  }
}
