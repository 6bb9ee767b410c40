package com.gallevo.sdk;

/**
 * The result of pausing auto trip tracking.
 */
public enum GallevoPauseAutoTrackingResult {
  SUCCESS,
  SDK_NOT_SETUP,
  EXPIRED_RESUMPTION_TIME_STAMP
}
