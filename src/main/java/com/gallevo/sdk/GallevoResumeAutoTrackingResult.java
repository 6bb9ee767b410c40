package com.gallevo.sdk;

/**
 * The result of resuming auto trip tracking.
 */
public enum GallevoResumeAutoTrackingResult {
  SUCCESS,
  SDK_NOT_SETUP
}
