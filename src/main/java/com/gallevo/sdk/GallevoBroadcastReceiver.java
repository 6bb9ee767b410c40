package com.gallevo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.TestingGallevoSdk;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.manager.DriveInfoStore;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.services.TripService;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * Receiver for the broadcast intents the SDK sends for drive and accident events. Subclasses
 * implement the event specific callbacks and are registered through
 * {@link Gallevo#setup(Context, GallevoConfiguration, Class, Class, GallevoOperationCallback)}.
 */
public abstract class GallevoBroadcastReceiver
  extends BroadcastReceiver {

  /**
   * Dispatches the received intent to the matching callback:
   * <p>
   * {@link #onDriveStart(Context context, DriveStartInfo driveStartInfo)},
   * <p>
   * {@link #onDriveResume(Context context, DriveResumeInfo driveResumeInfo)},
   * <p>
   * {@link #onDriveEnd(Context context, EstimatedDriveInfo estimatedDriveInfo)},
   * <p>
   * {@link #onDriveAnalyzed(Context context, AnalyzedDriveInfo analyzedDriveInfo)},
   * <p>
   * {@link #onAccident(Context context, AccidentInfo accidentInfo)},
   * <p>
   * {@link #onGallevoSettingsConfigChanged(Context context, boolean isAccidentDetectionSupported, boolean isMileageAccrualOncePerTripEnabled)}
   *
   * <p>
   * The following callbacks can be optionally overridden:
   * <p>
   * {@link #onPotentialAccident(Context context, AccidentInfo accidentInfo)}
   * <p>
   * {@link #onBusinessHoursChanged(Context context, GallevoShiftDetail businessHours)}
   *
   * @param context the context parameter which is passed to the method
   * @param intent  the intent that is received by the method
   */

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent is dropped: no callback runs and nothing is forwarded.
    if (intent == null) {
      return;
    }
    // The two timestamps bracket the synchronous subclass callback in handleIntent. The second one
    // is taken only when the intent is forwarded.
    final long beforeCbTimestampMs = ClockUtil.currentTimeMillis();
    boolean forwarded = handleIntent(context, intent);
    if (forwarded) {
      final long afterCbTimestampMs = ClockUtil.currentTimeMillis();
      final Context appContext = context.getApplicationContext();
      // Forwarding is posted through HandlerHolder rather than run inline, so the dispatcher runs
      // after onReceive returns. The timing extras are added to this same intent object inside the
      // posted task.
      HandlerHolder.postWithContext(context, new Runnable() {
        @Override
        public void run() {
          intent.putExtra("public_callback_start_timestamp_key",
            beforeCbTimestampMs);
          intent.putExtra("public_callback_end_timestamp_key",
            afterCbTimestampMs);
          SdkCallbackDispatcher.onBroadcast(appContext, intent);
        }
      });
    }
  }

  /**
   * Returns whether the intent goes on to SdkCallbackDispatcher. Only drive end and drive analyzed
   * with no stored info return false. All other actions return true, including unknown actions and
   * null payloads.
   */
  private boolean handleIntent(Context context, Intent intent) {
    boolean shouldForwardIntent = true;
    if ("com.gallevo.sdk.drive_start".equals(intent.getAction())) {
      DriveStartInfo driveStartInfo = null;
      // Repeats the outer action test, so it is always true inside this branch. The same holds for
      // the inner checks in the branches below.
      if ("com.gallevo.sdk.drive_start".equals(intent.getAction())) {
        driveStartInfo = intent.getParcelableExtra("data");
      }
      if (driveStartInfo != null) {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onDriveStart");
        onDriveStart(context, driveStartInfo);
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "DriveStartInfo is null");
      }
    } else if ("com.gallevo.sdk.drive_end".equals(intent.getAction())) {
      // Drive end carries a long key under "data" (-1 when absent) plus driver_id, and the info is
      // looked up in DriveInfoStore rather than parcelled.
      EstimatedDriveInfo estimatedDriveInfo = (EstimatedDriveInfo) DriveInfoStore.DriveInfoMap.get(
        intent.getLongExtra("data", -1),
        intent.getStringExtra("driver_id"),
        EventType.TRIP_END);
      if (estimatedDriveInfo != null) {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking " +
          "onDriveEnd for driveId: " + estimatedDriveInfo.driveId);
        // The end callback never carries scoring: the score becomes -1, the event ratings become
        // empty and vehicle tagging is cleared. The mock drive end below does the same.
        estimatedDriveInfo.score.gallevoScore = -1;
        estimatedDriveInfo.eventRatings = new GallevoEventRatings();
        estimatedDriveInfo.vehicleTaggingDetails = null;
        onDriveEnd(context, estimatedDriveInfo);
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "DriveEndInfo is null");
        shouldForwardIntent = false;
      }
    } else if ("com.gallevo.sdk.drive_analyzed".equals(intent.getAction())) {
      AnalyzedDriveInfo analyzedDriveInfo = (AnalyzedDriveInfo) DriveInfoStore.DriveInfoMap.get(
        intent.getLongExtra("data", -1),
        intent.getStringExtra("driver_id"),
        EventType.TRIP_ANALYZED);
      if (analyzedDriveInfo != null) {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking " +
          "onDriveAnalyzed for driveId: " + analyzedDriveInfo.driveId);
        onDriveAnalyzed(context, analyzedDriveInfo);
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "DriveAnalyzedInfo is null");
        shouldForwardIntent = false;
      }
    } else if ("com.gallevo.sdk.drive_resume".equals(intent.getAction())) {
      DriveResumeInfo driveResumeInfo = null;
      if ("com.gallevo.sdk.drive_resume".equals(intent.getAction())) {
        driveResumeInfo = intent.getParcelableExtra("data");
      }
      if (driveResumeInfo != null) {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onDriveResume");
        onDriveResume(context, driveResumeInfo);
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "DriveResumeInfo is null");
      }
    } else if ("com.gallevo.sdk.accident".equals(intent.getAction())) {
      AccidentInfo accidentInfo = null;
      if ("com.gallevo.sdk.accident".equals(intent.getAction())) {
        accidentInfo = intent.getParcelableExtra("data");
      }
      if (accidentInfo != null) {
        // Only CollisionStage FIRST goes to onPotentialAccident. A missing key (-1) or any other
        // stage goes to onAccident.
        boolean isPotentialAccident = "com.gallevo.sdk.accident".equals(intent.getAction())
          && CollisionStage.fromCode(intent.getIntExtra("accident_callback_key", -1)) == CollisionStage.FIRST;
        if (isPotentialAccident) {
          GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onPotentialAccident");
          onPotentialAccident(context, accidentInfo);
        } else {
          GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onAccident");
          onAccident(context, accidentInfo);
        }
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "AccidentInfo is null");
      }
    } else if ("com.gallevo.sdk.refresh_business_hours".equals(intent.getAction())) {
      GallevoShiftDetail gallevoShiftDetail = null;
      if ("com.gallevo.sdk.refresh_business_hours".equals(intent.getAction()))
        gallevoShiftDetail = intent.getParcelableExtra("data");
      if (gallevoShiftDetail != null){
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onBusinessHoursChanged");
        onBusinessHoursChanged(context, gallevoShiftDetail);
      } else {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "GallevoShiftDetail is null");
      }
    } else if ("com.gallevo.sdk.settings".equals(intent.getAction())) {
      Boolean isAccidentDetectionSupported = null;
      Boolean isMileageAccrualOncePerTripEnabled = null;
      if ("com.gallevo.sdk.settings".equals(intent.getAction()) &&
        intent.hasExtra("data")) {
        isAccidentDetectionSupported = intent.getBooleanExtra("data", false);
      }
      if ("com.gallevo.sdk.settings".equals(intent.getAction()) &&
        intent.hasExtra("warning")) {
        isMileageAccrualOncePerTripEnabled = intent.getBooleanExtra("warning", false);
      }
      // The callback fires only when both extras are present. "data" holds the accident support
      // flag and "warning" holds the mileage accrual flag.
      if (isAccidentDetectionSupported != null && isMileageAccrualOncePerTripEnabled != null) {
        GallevoLogger.logDebugTagged("GallevoBroadcastReceiver", "onHandleIntent", "Invoking onGallevoSettingsConfigChanged");
        onGallevoSettingsConfigChanged(context, isAccidentDetectionSupported, isMileageAccrualOncePerTripEnabled);
      }
    } else if ("com.gallevo.sdk.mock_drive_start".equals(intent.getAction())) {
      // The mock actions read "mock_data" rather than "data", log nothing and always report the
      // intent as forwarded.
      DriveStartInfo driveStartInfo = intent
        .getParcelableExtra("mock_data");
      if (driveStartInfo != null) {
        onDriveStart(context, driveStartInfo);
      }
    } else if ("com.gallevo.sdk.mock_potential_accident"
      .equals(intent.getAction())) {
      AccidentInfo accidentInfo = intent.getParcelableExtra("mock_data");
      if (accidentInfo != null) {
        onPotentialAccident(context, accidentInfo);
      }
    } else if ("com.gallevo.sdk.mock_accident".equals(intent.getAction())) {
      AccidentInfo accidentInfo = intent.getParcelableExtra("mock_data");
      if (accidentInfo != null) {
        onAccident(context, accidentInfo);
      }
    } else if ("com.gallevo.sdk.mock_drive_end".equals(intent.getAction())) {
      // Mock drive end and analyzed act only when the current TrackerCore is a TestingGallevoSdk.
      // Otherwise no callback runs, but the intent is still forwarded.
      TrackerCore trackerCore = TrackerCore.peekInstance();
      if (trackerCore instanceof TestingGallevoSdk) {
        TestingGallevoSdk testingGallevoSdk = (TestingGallevoSdk) trackerCore;
        EstimatedDriveInfo estimatedDriveInfo = new EstimatedDriveInfo();
        testingGallevoSdk.copyDriveInfo(estimatedDriveInfo);
        // The drive is copied before any reset. Drive end resets the testing state only for
        // INVALID drives, while drive analyzed always resets.
        if (estimatedDriveInfo.driveType == GallevoDriveType.INVALID) {
          testingGallevoSdk.reset();
        }
        estimatedDriveInfo.score.gallevoScore = -1;
        estimatedDriveInfo.eventRatings = new GallevoEventRatings();
        estimatedDriveInfo.vehicleTaggingDetails = null;
        // The trip service leaves the foreground before the app's onDriveEnd runs.
        TripService.setForegroundActive(false);
        onDriveEnd(context, estimatedDriveInfo);
      }
    } else if ("com.gallevo.sdk.mock_drive_analyzed".equals(intent.getAction())) {
      TrackerCore trackerCore = TrackerCore.peekInstance();
      if (trackerCore instanceof TestingGallevoSdk) {
        TestingGallevoSdk testingGallevoSdk = (TestingGallevoSdk) trackerCore;
        AnalyzedDriveInfo analyzedDriveInfo = new AnalyzedDriveInfo();
        testingGallevoSdk.copyDriveInfo(analyzedDriveInfo);
        testingGallevoSdk.reset();
        onDriveAnalyzed(context, analyzedDriveInfo);
      }
    }
    return shouldForwardIntent;
  }
  /**
   * Called when a drive starts.
   *
   * @param context        the context
   * @param driveStartInfo the driveStartInfo
   */
  public abstract void onDriveStart(Context context, DriveStartInfo driveStartInfo);

  /**
   * Called when a drive ends.
   *
   * @param context            the context
   * @param estimatedDriveInfo the estimatedDriveInfo
   */
  public abstract void onDriveEnd(Context context, EstimatedDriveInfo estimatedDriveInfo);


  /**
   * Called when a drive is resumed.
   *
   * @param context         the context
   * @param driveResumeInfo the driveResumeInfo
   */
  public abstract void onDriveResume(Context context, DriveResumeInfo driveResumeInfo);

  /**
   * Called when an accident is detected.
   *
   * @param context      the context
   * @param accidentInfo the accidentInfo
   * @see AccidentInfo
   */
  public abstract void onAccident(Context context, AccidentInfo accidentInfo);

  /**
   * Called when a drive has been analyzed.
   *
   * @param context           the context
   * @param analyzedDriveInfo the analyzedDriveInfo
   */
  public abstract void onDriveAnalyzed(Context context, AnalyzedDriveInfo analyzedDriveInfo);

  /**
   * Called when the business hours have changed. Does nothing by default.
   *
   * @param context             the context
   * @param gallevoShiftDetail the new shift detail
   */
  public void onBusinessHoursChanged(Context context, GallevoShiftDetail gallevoShiftDetail){
  }

  /**
   * Called when the SDK settings have changed.
   *
   * @param context                            the context
   * @param isAccidentDetectionSupported       the value of the data flag of the settings broadcast
   * @param isMileageAccrualOncePerTripEnabled the value of the warning flag of the settings broadcast
   */
  public abstract void onGallevoSettingsConfigChanged(Context context,
                                                       boolean isAccidentDetectionSupported,
                                                       boolean isMileageAccrualOncePerTripEnabled);

  /**
   * Called when a potential accident is detected. Does nothing by default.
   *
   * @param context      The context
   * @param accidentInfo The accidentInfo
   * @see AccidentInfo
   */
  public void onPotentialAccident(Context context, AccidentInfo accidentInfo) {
  }
}
