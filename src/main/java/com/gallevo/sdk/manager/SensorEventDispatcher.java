/*
 * Fans incoming sensor data out to the active trip, a list of extra handlers and the sign
 * detection manager. Each kind of sample goes in a fixed order: trip first, then the list in
 * order, then the fallback. Motion samples pass only when motion is enabled, and screen taps go
 * only to the first PhoneTapDetector found in the list.
 */
package com.gallevo.sdk.manager;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.detection.PhoneTapDetector;
import com.gallevo.sdk.detection.SensorDataProcessor;
import com.gallevo.sdk.detection.SensorEventHandler;

import java.util.List;

public class SensorEventDispatcher extends SensorDataProcessor {
  private final ActiveTrip primaryGpsListener;
  private final SignDetectionManager fallbackListener;
  private final List<SensorEventHandler> listeners;
  private PhoneTapDetector screenTapListener = null;
  private boolean motionEnabled = false;

  public SensorEventDispatcher(
      ActiveTrip primaryGpsListener,
      SignDetectionManager fallbackListener,
      List<SensorEventHandler> listeners) {
    this.primaryGpsListener = primaryGpsListener;
    this.fallbackListener = fallbackListener;
    this.listeners = listeners;

    // Motion starts from the fallback's own setting and is forced on whenever any extra handler is
    // present. With no handlers and motion detection off, onMotion drops every sample.
    this.motionEnabled = fallbackListener.isMotionDetectionEnabled();

    if (!this.listeners.isEmpty()) {
      motionEnabled = true;

      // Only the first PhoneTapDetector receives taps; later ones still get GPS and motion but no
      // taps.
      for (int i = 0; i < this.listeners.size(); i++) {
        if (this.listeners.get(i) instanceof PhoneTapDetector) {
          this.screenTapListener = (PhoneTapDetector) this.listeners.get(i);
          break;
        }
      }
    }
  }

  @Override
  protected void onGps(GPS gps) {
    // The trip is optional, while the fallback and the list are used without null checks and must
    // be present.
    if (primaryGpsListener != null) {
      primaryGpsListener.addGps(gps);
    }
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onGps(gps);
    }
    fallbackListener.processGps(gps);
  }

  @Override
  protected void onMotion(Motion motion) {
    if (!motionEnabled) {
      return;
    }
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onMotion(motion);
    }
    fallbackListener.processMotion(motion);
  }

  @Override
  protected void onTap(PhoneScreenTap tap) {
    if (screenTapListener != null) {
      screenTapListener.onPhoneScreenTap(tap);
    }
  }

  @Override
  protected void onHighFreqGps(HighFreqGps gps) {
    if (primaryGpsListener != null) {
      primaryGpsListener.onHighFreqGps(gps);
    }
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onHighFreqGps(gps);
    }
    // High-frequency fixes reach the fallback through the same processGps path as ordinary fixes.
    fallbackListener.processGps(gps);
  }

  boolean isMotionEnabled() { return motionEnabled; }

  boolean hasTapListener() { return screenTapListener != null; }
}
