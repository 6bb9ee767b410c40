/*
 * Computes when an upload of a given data type may be triggered, based on device state, and
 * returns -1 when it may not. Without a network connection or a data type the result is always -1.
 * Debug-only uploads return state.debugId, or the larger of feedbackId and debugId for GPS and
 * Motion data when the device is charging on Wi-Fi and feedbackId is non-negative. All other
 * uploads return the current time if their Wi-Fi and charging requirements hold.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.utilities.ClockUtil;

import java.util.EnumSet;
import java.util.Set;

final class TriggerTiming {
  static long computeTriggerTime(DataTypeUploadConfig config, DeviceState state) {
    if (!state.networkConnected || config.dataType == null) {
      return -1;
    }

    if (config.onlyOnDebugUpload) {
      long debugId = state.debugId;
      Long feedbackId = state.feedbackId;
      boolean use24HourUpload = ALLOWED_SENSORS.contains(config.dataType)
          && feedbackId >= 0
          && state.charging
          && state.wifiConnected;
      if (use24HourUpload) {
        return Math.max(feedbackId, debugId);
      }
      return debugId;
    } else {
      boolean conditionsAreMet = isConditionMet(config.onlyOnWifi, config.onlyWhenCharging, state);
      return conditionsAreMet ? ClockUtil.currentTimeMillis() : -1;
    }
  }

  /**
   * Every enabled requirement must hold, and with neither requirement set the result is true.
   */
  static boolean isConditionMet(boolean onlyOnWifi, boolean onlyWhenCharging, DeviceState state) {
    boolean conditionsAreMet = true;

    if (onlyOnWifi) {
      conditionsAreMet = state.wifiConnected;
    }

    if (onlyWhenCharging) {
      conditionsAreMet = conditionsAreMet && state.charging;
    }

    return conditionsAreMet;
  }

  private static final Set<EventType> ALLOWED_SENSORS = EnumSet.of(EventType.GPS, EventType.Motion);
}
