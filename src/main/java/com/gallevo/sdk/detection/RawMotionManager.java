/*
 * Turns accelerometer, rotation-vector and pressure events into AccidentRawAccelerometer,
 * AccidentMotion and Barometer values for a MotionListener. onStart registers the three sensors,
 * onSensorChanged filters bad events, converts timestamps and posts a listener callback through
 * HandlerHolder, and onStop unregisters. All three are synchronized on the instance, so a stop
 * cannot interleave with a conversion.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

public class RawMotionManager extends BaseMotionManager {
  private MotionListener listener;

  RawMotionManager(Context context, MotionListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  protected synchronized void onStart() {
    GallevoLogger.logDebugTagged("RawMotionManager", "handleStart", "Started motion updates");
    // Periods are fractions of the base class's SAMPLE_PERIOD_US: 1 percent for accelerometer and
    // rotation vector, 20 percent for pressure.
    int accInterval = (int) (SAMPLE_PERIOD_US * 0.01f);
    int baroInterval = (int) (SAMPLE_PERIOD_US * 0.2f);
    registerSensor(Sensor.TYPE_ACCELEROMETER, accInterval);
    registerSensor(Sensor.TYPE_ROTATION_VECTOR, accInterval);
    registerSensor(Sensor.TYPE_PRESSURE, baroInterval);
  }

  @Override
  protected synchronized void onStop() {
    unregister();
    GallevoLogger.logDebugTagged("RawMotionManager", "handleStop", "Stopped motion updates");
  }

  @Override
  public synchronized void onSensorChanged(SensorEvent event) {
    if (event == null || event.values ==   null || containsNaN(event.values)) {
      return;
    }

    // Sensor timestamps are elapsed-clock nanoseconds; dividing by 1000000 gives milliseconds,
    // which ClockUtil maps to wall time.
    long timestamp = ClockUtil.elapsedToWallTime(event.timestamp / 1000000L); /* nanoseconds -> milliseconds */

    Runnable action = null;
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        final AccidentRawAccelerometer rawAccel = new AccidentRawAccelerometer();
        rawAccel.accelerationX =  event.values[0];
        rawAccel.accelerationY =  event.values[1];
        rawAccel.accelerationZ =  event.values[2];
        rawAccel.timestamp = timestamp;

        // The finished value is captured by a Runnable so the listener runs on the posted handler
        // rather than inside the sensor callback.
        action = new Runnable() {
          @Override
          public void run() {
            listener.onRawAccelerometer(rawAccel);
          }
        };
        break;
      case Sensor.TYPE_ROTATION_VECTOR:
        // Laid out as w, x, y, z: Android's rotation vector gives x, y, z in values 0 to 2 and,
        // when present, the scalar part in value 3.
        float[] quaternion = new float[4];
        if (event.values.length >= 4) {
          quaternion[0] = event.values[3];
        } else {
          // Derive the scalar component when only three values are reported
          quaternion[0] = 1f - event.values[0] * event.values[0] - event.values[1] * event.values[1] - event.values[2] * event.values[2];
          // Rounding can push the squares past 1, so a negative remainder is clamped to 0 before
          // the root; for x=0.6, y=z=0 the remainder is 0.64 and w becomes 0.8.
          quaternion[0] = quaternion[0] > 0.0f ? (float) Math.sqrt(quaternion[0]) : 0.0f;
        }
        quaternion[1] = event.values[0];
        quaternion[2] = event.values[1];
        quaternion[3] = event.values[2];

        final double[] eulerAngles = new double[3];
        float sqw = quaternion[0] * quaternion[0];
        float sqx = quaternion[1] * quaternion[1];
        float sqy = quaternion[2] * quaternion[2];
        float sqz = quaternion[3] * quaternion[3];
        // For the identity quaternion w=1, x=y=z=0, test is 0 and the angles are atan2(0,1)=0,
        // asin(0)=0 and atan2(0,1)=0.
        double test = 2.0f * (quaternion[1] * quaternion[3] + quaternion[2] * quaternion[0]);
        eulerAngles[0] = Math.atan2(test, -sqx - sqy + sqz + sqw);  // roll
        eulerAngles[1] = Math.asin(-2.0f * (quaternion[2] * quaternion[3] - quaternion[1] * quaternion[0])); //pitch
        eulerAngles[2] = Math.atan2(2.0f * (quaternion[1] * quaternion[2] + quaternion[3] * quaternion[0]), -sqx + sqy - sqz + sqw); //yaw

        final AccidentMotion motion = new AccidentMotion.Builder()
            .setRoll(eulerAngles[0])
            .setPitch(eulerAngles[1])
            .setYaw(eulerAngles[2])
            .setTimestamp(timestamp)
            .build();
        action = new Runnable() {
          @Override
          public void run() {
            listener.onMotion(motion);
          }
        };
        break;
      case Sensor.TYPE_PRESSURE:
        final Barometer barometer = new Barometer();
        barometer.pressure = event.values[0];
        barometer.timestamp = timestamp;
        action = new Runnable() {
          @Override
          public void run() {
            listener.onBarometer(barometer);
          }
        };
    }

    // Other sensor types leave action null and post nothing.
    if (action != null) {
      HandlerHolder.postWithContext(getContext(), action);
    }
  }

  public static interface MotionListener {
    public void onMotion(AccidentMotion value);
    public void onRawAccelerometer(AccidentRawAccelerometer value);
    public void onBarometer(Barometer barometer);
  }
}
