/*
 * Base for handlers that receive time ticks, GPS fixes and motion samples and save resulting
 * events into a shared DataStore. Subclasses must handle time, GPS and motion, while screen taps
 * and high-frequency GPS default to doing nothing.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;

public abstract class SensorEventHandler {
  public final long timestamp;
  protected boolean enabled;
  protected DataStore store;
  protected String tag;

  protected SensorEventHandler(
      DataStore store, long timestamp, boolean enabled, String tag) {
    this.store = store;
    this.timestamp = timestamp;
    this.enabled = enabled;
    this.tag = tag;
  }

  protected SensorEventHandler(DataStore store, long timestamp, boolean enabled) {
    this(store, timestamp, enabled, "");
  }

  public abstract void onTime(long timestamp);

  public abstract void onGps(GPS gps);

  public abstract void onMotion(Motion motion);

  public void onPhoneScreenTap(PhoneScreenTap phoneScreenTap) {}
  public void onHighFreqGps(HighFreqGps highFreqGps) {}

  /**
   * Each save also marks the store dirty.
   */
  protected void saveEvent(Event motion) {
    store.saveEvent(motion);
    store.setDirty(true);
  }
}
