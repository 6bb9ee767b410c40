/*
 * Handles exceptions from coroutines by logging each one at debug level with its message, under a
 * fixed tag. It records nothing else and never rethrows.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.utilities.GallevoLogger;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Logs errors thrown in the trip summary join uploader's coroutines. */
public final class TripSummaryExceptionHandler extends w10.a_2
        implements CoroutineExceptionHandler {
  /**
   * Fixed tag used for every log entry this handler writes.
   */
  private static final String TAG =
          "TripSummarySensorJoinUploader$initCoroutineContext$$inlined$CoroutineExceptionHandler$1";

  public TripSummaryExceptionHandler(w10.g_2.c_2 key, TripSummarySensorJoinUploader joinJobScheduler) {
    super(key);
  }

  @Override
  public void handleException(w10.g_2 context, Throwable exception) {
    GallevoLogger.logDebugWithException(
            TAG,
            "handleException",
            exception,
            "Error in trip summary join uploader: " + exception.getMessage());
  }
}
