package com.gallevo.sdk;

/**
 * Receives the refreshed business hours with the result of the refresh.
 */
public interface GallevoRefreshBusinessHoursCallback {
  void onCompletion(GallevoShiftDetail shiftDetail, GallevoBusinessHoursOperationResult result);
}
