package com.gallevo.sdk.insurance;

import android.content.Context;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.detection.PeriodType;
import com.gallevo.sdk.detection.TrackerCore;

/**
 * GallevoInsurance is responsible for starting and stopping insurance periods.
 */
public final class GallevoInsurance {

  /**
   * Starts a drive in insurance period 1.
   *
   * @param context calling activity context
   * @param callback success and failure callback
   */
  public static void startDriveWithPeriod1(final Context context,
                                           final GallevoOperationCallback callback) {
    // Services are restarted with the caller's context, but the insurance call receives only the
    // application context.
    TrackerCore.restartServices(context);
    // Period 1 always uses the fixed tag "com.gallevo.sdk.internal"; periods 2 and 3 take the
    // caller's tag.
    TrackerCore.startDriveWithInsurance(context.getApplicationContext(),
        "com.gallevo.sdk.internal", PeriodType.Period1, callback);
  }

  /**
   * Starts a drive in insurance period 2.
   *
   * @param context calling activity context
   * @param periodTag tag for insurance period 2
   * @param callback success and failure callback
   */
  public static void startDriveWithPeriod2(final Context context, final String periodTag,
                                           final GallevoOperationCallback callback) {
    TrackerCore.restartServices(context);
    TrackerCore.startDriveWithInsurance(context.getApplicationContext(), periodTag,
        PeriodType.Period2, callback);
  }

  /**
   * Starts a drive in insurance period 3.
   *
   * @param context calling activity context
   * @param periodTag tag for insurance period 3
   * @param callback success and failure callback
   */
  public static void startDriveWithPeriod3(final Context context, final String periodTag,
                                           final GallevoOperationCallback callback) {
    TrackerCore.restartServices(context);
    TrackerCore.startDriveWithInsurance(context.getApplicationContext(), periodTag,
        PeriodType.Period3, callback);
  }

  /**
   * Starts insurance period 1.
   *
   * @param context calling activity context
   * @param callback success and failure callback
   */
  public static void startPeriod1(final Context context, final GallevoOperationCallback callback) {
    TrackerCore.restartServices(context);
    // Unlike startDriveWithPeriod1, this starts the period without starting a drive and passes no
    // tag.
    TrackerCore.startInsurancePeriod(context.getApplicationContext(), PeriodType.Period1, callback);
  }

  /**
   * Stops the current insurance period.
   *
   * @param context calling activity context
   * @param callback success and failure callback
   */
  public static void stopPeriod(final Context context, final GallevoOperationCallback callback) {
    TrackerCore.restartServices(context);
    TrackerCore.stopInsurancePeriod(context.getApplicationContext(), callback);
  }

  /**
   * Only static methods; no instances are created.
   */
  private GallevoInsurance() {}
}
