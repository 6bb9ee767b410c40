/*
 * Turns activity recognition and activity transition results into RecognizedActivity records,
 * stores them and may start a MAYBE_IN_DRIVE trip. handleIntent evaluates the new activity against
 * the last recorded one on the calling thread, packs the outcome into a TripDecision and hands it
 * to maybeStartTrip on the handler thread. handleIntentWithFlags handles the auto-trips-off and
 * manual cases itself and passes the rest to handleIntent. The last activity kept in preferences
 * is shared state, read before each evaluation and replaced after it.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionResult;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.TripStartInfo;
import com.gallevo.sdk.detection.ActivityTransitionConverter;
import com.gallevo.sdk.detection.DriveState;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.PauseManager;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.TripStartEvaluator;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DeviceStateUtils;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

public class UserActivityReceiver extends BaseSetupReceiver {

  @Override
  protected void handleIntentWithFlags(final Context context, Intent intent, boolean isManualOperation, boolean checkPause) {
    if (checkPause && PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }

    Context appContext = context.getApplicationContext();
    RecognizedActivity recognizedActivity = extractActivity(intent);

    if (recognizedActivity == null) {
      return;
    }

    // With auto trips off the activity is recorded and stored only; a manual operation also
    // broadcasts it but never starts a trip; otherwise handleIntent repeats extraction and the
    // pause check and may start one.
    if (!ActivityTripHelper.isAutoTripEnabled(GallevoPreferences.getInstance(appContext))) {
      recordActivity(appContext, recognizedActivity);
      ActivityTripHelper.storeActivity(appContext, recognizedActivity);
    } else if (isManualOperation) {
      recordActivity(appContext, recognizedActivity);
      ActivityTripHelper.broadcastActivity(context, recognizedActivity);
      ActivityTripHelper.storeActivity(appContext, recognizedActivity);
    } else {
      handleIntent(context.getApplicationContext(), intent);
    }
  }

  private RecognizedActivity extractActivity(Intent intent) {
    RecognizedActivity recognizedActivity = null;

    // Transition results win; otherwise a recognition result, if present, first resets ClockUtil
    // to its time. With neither, null is returned and callers stop.
    if (ActivityTransitionResult.hasResult(intent)) {
      recognizedActivity = ActivityTransitionConverter.INSTANCE.toRecognizedActivity(intent);
    } else {
      ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
      if (result != null) {
        ClockUtil.resetClock(result.getTime());
        recognizedActivity = RecognizedActivity.fromActivityRecognitionResult(result);
      }
    }

    return recognizedActivity;
  }

  /**
   * Immutable snapshot built on the receiving thread, so maybeStartTrip can run later on the
   * handler thread without re-reading preferences.
   */
  private static class TripDecision {
    final RecognizedActivity previousActivity;
    final RecognizedActivity currentActivity;
    final boolean hasHighConfidence;
    final boolean canStartTrip;
    final String sourceLabel;
    final TripStartTrigger tripSource;

    TripDecision(RecognizedActivity previousActivity,
                 RecognizedActivity currentActivity,
                 boolean hasHighConfidence,
                 boolean canStartTrip,
                 String sourceLabel,
                 TripStartTrigger tripSource) {
      this.previousActivity = previousActivity;
      this.currentActivity = currentActivity;
      this.hasHighConfidence = hasHighConfidence;
      this.canStartTrip = canStartTrip;
      this.sourceLabel = sourceLabel;
      this.tripSource = tripSource;
    }
  }

  @Override
  protected void handleIntent(final Context context, final Intent intent) {
    if (PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }

    final GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    final TripDecision decision;
    final RecognizedActivity recognizedActivity = extractActivity(intent);

    if (recognizedActivity == null) {
      // A missing activity still yields a decision, but its null currentActivity makes
      // maybeStartTrip return at once.
      decision = new TripDecision(null, null, false, true, null, null);
    } else if (!ActivityTripHelper.isAutoTripEnabled(preferences)) {
      recordActivity(context, recognizedActivity);
      ActivityTripHelper.storeActivity(context, recognizedActivity);
      decision = new TripDecision(null, null, false, false, null, null);
    } else {
      // The previous activity is read and given to the evaluator before recordActivity replaces
      // it; the other order could compare the activity with itself.
      final RecognizedActivity lastRecordedActivity = preferences.getLastActivity();
      TripStartEvaluator.Result result =
        TripStartEvaluator.detect(context, recognizedActivity, lastRecordedActivity);

      recordActivity(context, recognizedActivity);

      // A trip needs the activity permission and DeviceStateUtils.isDeviceReady; the second is
      // checked only when the first passes.
      boolean canStartTrip = PermissionUtils.isActivityPermissionGranted(context);
      if (canStartTrip) {
        canStartTrip = DeviceStateUtils.isDeviceReady(context);
      }

      final boolean hasHighConfidence = result.isTripStart();
      final String sourceLabel = result.getTripStartDetector();
      final TripStartTrigger tripStartEvent = result.getTripStartReason();
      decision = new TripDecision(
              lastRecordedActivity,
              recognizedActivity,
              hasHighConfidence,
              canStartTrip,
              sourceLabel,
              tripStartEvent);
    }

    // Inline when already on the handler looper; otherwise the same call is posted there.
    if (Looper.myLooper() == HandlerHolder.getLooper()) {
      maybeStartTrip(context, decision);
    } else {
      HandlerHolder.postWithContext(context, new Runnable() {
        @Override
        public void run() {
          maybeStartTrip(context, decision);
        }
      });
    }
  }

  private void maybeStartTrip(Context applicationContext, TripDecision decision) {
    // This return also skips the store at the end. When isSdkReady is true the activity is only
    // broadcast; otherwise a trip needs canStartTrip and a high-confidence evaluator result.
    if (decision.currentActivity == null) {
      return;
    } else if (isSdkReady(applicationContext)) {
      ActivityTripHelper.broadcastActivity(applicationContext, decision.currentActivity);
      GallevoLogger.logDebugTagged(
              "UserActivityReceiver",
              "maybeStartTrip",
              "A trip may be in progress",
              new Object[]{});
    } else if (decision.canStartTrip) {
      if (decision.hasHighConfidence) {

        GallevoLogger.logDebugTagged(
                "UserActivityReceiver",
                "maybeStartTrip",
                "Detected potential auto trip using %s",
                new Object[]{decision.sourceLabel});

        TripStartInfo activityResult = new TripStartInfo(
                decision.tripSource,
                decision.previousActivity,
                decision.currentActivity,
                decision.sourceLabel
        );

        final TrackerCore gallevoImpl = TrackerCore.getInstance(applicationContext);
        if (gallevoImpl != null) {
          // The trip starts only if updateDriveState with 4 succeeds; the vehicle manager then
          // starts maybe-in-drive tracking from the activity's generatedAtTimestamp.
          if (!gallevoImpl.updateDriveState(applicationContext, 4)) {
            GallevoLogger.logDebugTagged("UserActivityReceiver", "startTripManager",
                    "Failed to start trip service. Not starting the trip manager.", new Object[]{});
          } else {
            gallevoImpl.startTrip(DriveState.MAYBE_IN_DRIVE, null, activityResult);

            if (gallevoImpl.getVehicleManager() == null) {
              gallevoImpl.startTrip(DriveState.MAYBE_IN_DRIVE, null, activityResult);
            }

            gallevoImpl.getVehicleManager().startTripForMaybeInDrive(
                    activityResult.getCurrentActivity().generatedAtTimestamp);
          }
        }
      }
    }

    // Every decision with a current activity ends here, whichever branch ran above.
    ActivityTripHelper.storeActivity(applicationContext, decision.currentActivity);
  }

  private void recordActivity(Context context, RecognizedActivity activity) {
    // Activities with a tilting confidence of exactly 100 are not kept, so the next evaluation
    // still compares against the earlier activity.
    if (activity.getTiltingConfidence() != 100) {
      GallevoPreferences.getInstance(context).setLastActivity(activity);
    }
  }
}
