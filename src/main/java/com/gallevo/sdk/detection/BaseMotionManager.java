/*
 * Base class for sensor listeners that register with the system SensorManager and receive events
 * on the handler obtained from SensorHandler. Subclasses put their registration logic in onStart
 * and onStop, where they can call registerSensor and unregister. The public start and stop methods
 * check a running flag under the object lock, so repeated calls while already started or stopped
 * do nothing.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.gallevo.sdk.utilities.GallevoLogger;

public abstract class BaseMotionManager implements SensorEventListener {
  /**
   * 1.0e6 microseconds, which is one sample per second when passed as a sampling period.
   */
  public static final int SAMPLE_PERIOD_US = (int)(1.0e6);
  private Context appContext;
  private SensorManager sensorManager;
  private Handler handler;
  private boolean running;

  public BaseMotionManager(Context context) {
    // Keeps the application context, which getContext hands to subclasses.
    appContext = context.getApplicationContext();
    sensorManager =
        (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    // Every listener registered by this class uses this handler, so sensor callbacks run on its
    // thread.
    handler = SensorHandler.getHandler();
  }

  protected boolean hasSensor(int sensorType) {
    return sensorManager.getDefaultSensor(sensorType) != null;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public void start() {
    synchronized (this) {
      if (running) {
        return;
      }
    }
    onStart();
    // The flag is set only after onStart returns, so if onStart throws, the manager stays stopped
    // and a later start runs onStart again.
    running = true;
    GallevoLogger.logDebugTagged(
        "BaseMotionManager", "start", getClass() + ":Started motion updates");
  }

  public void stop() {
    synchronized (this) {
      if (!running) {
        return;
      }
    }
    onStop();
    // Cleared after onStop returns, so a throwing onStop leaves the manager marked as running.
    running = false;
  }

  protected abstract void onStart();

  protected abstract void onStop();

  protected synchronized void unregister() {
    sensorManager.unregisterListener(this);
  }

  protected synchronized boolean registerSensor(int sensorType, int samplingPeriodUs) {
    // getDefaultSensor returns null when the device lacks the sensor; hasSensor lets subclasses
    // check for that before registering.
    return sensorManager.registerListener(
        this, sensorManager.getDefaultSensor(sensorType), samplingPeriodUs, handler);
  }

  /**
   * Returns true as soon as any element is NaN and false for an empty array.
   */
  protected boolean containsNaN(float[] floatArray) {
    for (float f : floatArray) {
      if (Float.isNaN(f)) {
        return true;
      }
    }
    return false;
  }

  protected Context getContext() {
    return appContext;
  }
}
