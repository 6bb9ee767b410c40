/*
 * Provides one shared Handler whose looper runs on a background thread started at class load, so
 * callers can post work off the main thread.
 */
package com.gallevo.sdk.detection;

import android.os.Handler;
import android.os.HandlerThread;

import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class SensorHandler {
  private static final Handler handler;

  static {
    HandlerThread thread = new HandlerThread("ZDSensorUpdateHandler");
    thread.start();
    handler = GallevoSdkUtils.createLooperHandler(thread.getLooper());
  }

  public static Handler getHandler() {
    return handler;
  }
}
