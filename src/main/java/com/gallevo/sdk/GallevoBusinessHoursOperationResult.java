package com.gallevo.sdk;

/**
 * The result of refreshing the business hours.
 */
public enum GallevoBusinessHoursOperationResult {
  SUCCESS,
  SDK_NOT_SETUP,
  BUSINESS_HOURS_NOT_ENABLED,
  NO_NETWORK,
  REQUEST_TIMEOUT
}
