/*
 * Receives raw accelerometer, motion and barometer samples from a sensor manager, stamps each one
 * with the local receive time and forwards it to a SignDetectionManager. start and stop turn the
 * sensor on and off, and a started flag makes repeated calls log a message and return.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.detection.ManagerFactory;
import com.gallevo.sdk.detection.RawMotionManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

public class CollisionMotionManager {

  private boolean started;

  private RawMotionManager motionSensor;
  /**
   * The listener reads entry only when a sample arrives, so it works even though the field is
   * declared before entry is assigned. Accelerometer and barometer samples are stamped in place,
   * while motion samples are copied through the Builder with the receive time set.
   */
  private RawMotionManager.MotionListener listener = new RawMotionManager.MotionListener() {
    @Override
    public void onRawAccelerometer(AccidentRawAccelerometer accidentRawAcc) {
      accidentRawAcc.receivedAtTimestamp = ClockUtil.currentTimeMillis();
      entry.processAccidentRawAccelerometer(accidentRawAcc);
    }

    @Override
    public void onMotion(AccidentMotion accidentMotion) {
      AccidentMotion extendedMotion = new AccidentMotion.Builder(accidentMotion)
          .setReceivedAtTimestamp(ClockUtil.currentTimeMillis()).build();
      entry.processAccidentMotion(extendedMotion);
    }

    @Override
    public void onBarometer(Barometer barometer) {
      barometer.receivedAtTimestamp = ClockUtil.currentTimeMillis();
      entry.processBarometer(barometer);
    }
  };

  private SignDetectionManager entry;

  public CollisionMotionManager(Context context, SignDetectionManager motionEntry) {
    this.entry = motionEntry;

    this.motionSensor = ManagerFactory.createSensorManager(context, listener);
  }

  /**
   * A second start while running is logged and ignored, so the sensor is never started twice.
   */
  public void start() {
    if (this.started) {
      GallevoLogger.logDebugTagged(
          "CollisionMotionManager", "startMotionUpdates", "Cannot restart CollisionMotionManager");
      return;
    }
    motionSensor.start();
    this.started = true;
    GallevoLogger.logDebugTagged(
        "CollisionMotionManager", "startMotionUpdates", "Started motion updates for accident detection");
  }

  /**
   * A stop before any start is logged and ignored; after a stop, start can be called again.
   */
  public void stop() {
    if (!this.started) {
      GallevoLogger.logDebugTagged("CollisionMotionManager", "stopMotionUpdates",
          "Cannot stop, Accident motion manager not started.");
      return;
    }
    motionSensor.stop();
    this.started = false;
    GallevoLogger.logDebugTagged(
        "CollisionMotionManager", "stopMotionUpdates", "Stopped motion updates for accident detection");
  }

}
