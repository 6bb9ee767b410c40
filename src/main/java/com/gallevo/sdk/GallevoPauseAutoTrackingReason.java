package com.gallevo.sdk;

/**
 * Why auto trip tracking is paused.
 */
public enum GallevoPauseAutoTrackingReason {
  USER,
  BUSINESS_HOURS,
  SDK_NOT_PAUSED
}
