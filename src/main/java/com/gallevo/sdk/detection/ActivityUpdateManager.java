/*
 * Manages two activity recognition subscriptions that deliver to UserActivityReceiver: periodic
 * activity updates through a GoogleApiClient connection, and IN_VEHICLE enter and exit transitions
 * through ActivityRecognitionClient. isEnabled and onStart begin an asynchronous connect in
 * connectClient, and the periodic request is made only later in onConnected; onStart, onStop and
 * disconnectClient remove it. The flags wantsUpdates, updatesActive and restartPending carry
 * intent between these calls and the connection callbacks, which post their work through
 * HandlerHolder and wake waiters on TrackerCore.stateLock. isRunning and canStart add and remove
 * the transition subscription without the client. A failed connect is retried after 60 seconds
 * unless a stop was waiting on it.
 */
package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gallevo.sdk.manager.TripTracker;
import com.gallevo.sdk.receiver.UserActivityReceiver;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GooglePlayApiHelper;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityUpdateManager implements TripTracker,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  private GoogleApiClient apiClient;
  /**
   * Set when a connect is started in order to request updates; cleared by stops, by failures and
   * when onConnected finds no usable client.
   */
  private boolean wantsUpdates = false;
  /**
   * Cached PendingIntent for periodic updates, so that the request and the later removal pass the
   * same object; cleared with the client.
   */
  private PendingIntent updatesIntent;
  private Context appContext;
  /**
   * True only between a successful request in onConnected and the next disconnectClient, so it
   * tells "connected and subscribed" apart from "still connecting".
   */
  private boolean updatesActive;
  /**
   * Marks a stop that arrived while a connect was in flight: onConnected then calls onStart to
   * undo the subscription, and onConnectionFailed gives up instead of retrying.
   */
  private boolean restartPending;

  public ActivityUpdateManager(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Reconnects only while a start is still wanted, so a stop that cleared wantsUpdates in the
   * meantime cancels the reconnect.
   */
  static void startIfRequested(ActivityUpdateManager manager) {
    if (manager.wantsUpdates) {
      manager.connectClient();
    }
  }

  @Override
  public void onConnected(Bundle dataBundle) {
    HandlerHolder.postWithContext(
      appContext,
      new Runnable() {
        @Override
        public void run() {
          // The client may have been disconnected and nulled between connect and this runnable;
          // clearing wantsUpdates abandons that start.
          if (apiClient == null) {
            wantsUpdates = false;
            return;
          }
          if (!apiClient.isConnected()) {
            wantsUpdates = false;
            return;
          }

          GallevoLogger.logDebugTagged("UserActivityManager$3", "run",
            "Connected for activity updates", new Object[0]);
          // Asks for detections about every 60000 ms; a failed status is only logged, and
          // updatesActive is set regardless.
          PendingResult<Status> responseStatus =
            ActivityRecognition.ActivityRecognitionApi
              .requestActivityUpdates(
                apiClient,
                60000,
                updatesPendingIntent());
          GooglePlayApiHelper.logFailedResult(responseStatus, "UserActivityManager.requestActivityUpdates");
          updatesActive = true;

          // A stop deferred while connecting runs now: onStart sees updatesActive true and a
          // non-null client, so it removes the updates just requested and disconnects.
          if (restartPending) {
            restartPending = false;
            onStart(appContext);
          }
        }
      });

    // Runs on the callback thread right away, so waiters may wake before the posted runnable has
    // updated any flags.
    synchronized (TrackerCore.stateLock) {
      TrackerCore.stateLock.notifyAll();
    }
  }

  @Override
  public void onConnectionFailed(final ConnectionResult connectionResult) {
    HandlerHolder.postWithContext(
      appContext,
      new Runnable() {
        @Override
        public void run() {
          GallevoLogger.logDebugTagged("UserActivityManager$5", "run",
            getClass().getName() + ": Connection to UserActivity " +
              "services failed: " + connectionResult.toString(), new Object[0]);
          Throwable t = new RuntimeException(
              "Activity Detector Connection Failed - " + connectionResult.toString());

          // Drops the failed client so a later start or retry builds a new one.
          disconnectClient();

          // With a stop pending there is nothing to retry for, so the start is abandoned;
          // otherwise a reconnect is posted 60 seconds out.
          if (restartPending) {
            restartPending = false;
            wantsUpdates = false;
          } else {
            scheduleRetry(ActivityUpdateManager.this);
          }
        }
      });

    synchronized (TrackerCore.stateLock) {
      TrackerCore.stateLock.notifyAll();
    }
  }

  @Override
  public void onStop(Context context) {
    // A subscribed client can remove its own updates, so disconnecting is enough.
    if (apiClient != null && updatesActive) {
      disconnectClient();
      return;
    }

    // Without permission the updates cannot be removed through the API, so the existing
    // request-code-0 PendingIntent is cancelled instead; FLAG_NO_CREATE makes the lookup return
    // null rather than create one.
    if (!PermissionUtils.isActivityPermissionGranted(appContext)) {
      GallevoLogger.logDebugTagged("UserActivityManager", "teardownActivityUpdates",
        "Activity permission denied, cancelling pending intent.", new Object[0]);
      PendingIntent pendingIntent = AlarmPendingIntentFactory.getPendingIntent(
          appContext,
          UserActivityReceiver.class,
          0, PendingIntent.FLAG_NO_CREATE,
          true);

      if (pendingIntent != null) {
        pendingIntent.cancel();
      } else {
        GallevoLogger.logDebugTagged("UserActivityManager", "teardownActivityUpdates",
          "No pending intent found for cancelling updates.", new Object[0]);
      }

      wantsUpdates = false;
      updatesActive = false;
      updatesIntent = null;
      apiClient = null;
      return;
    }

    // A client left over from an unfinished connect is reused; otherwise one is built without
    // callbacks, since this path does its own synchronous connect.
    if (apiClient == null) {
      apiClient = new GoogleApiClient.Builder(appContext)
        .addApi(ActivityRecognition.API)
        .build();
    }

    GallevoLogger.logDebugTagged("UserActivityManager", "teardownActivityUpdates",
      "Blocking connect for Activity Updates", new Object[0]);
    // Blocks the calling thread until the connect finishes, so disconnectClient can see a
    // connected client and remove the updates.
    apiClient.blockingConnect();
    disconnectClient();
  }

  @Override
  public boolean canStart(Context context) {
    // Without permission the transition PendingIntent is cancelled directly and false is returned.
    if (!PermissionUtils.isActivityPermissionGranted(context)) {
      GallevoLogger.logDebugTagged("UserActivityManager", "stopActivityTransitionUpdates",
        "Activity permission denied, cannot stop updates", new Object[0]);
      PendingIntent i = transitionIntent();
      i.cancel();

      return false;
    }

    // Probes for an existing request-code-1 PendingIntent; if none exists, no transition
    // subscription can be active and true is returned without calling the API.
    Intent update = new Intent(appContext, UserActivityReceiver.class);
    PendingIntent intent = AlarmPendingIntentFactory.getPendingIntent(
        appContext,
        update,
        1, PendingIntent.FLAG_NO_CREATE,
        true);
    boolean pendingIntentAvailable = intent != null;

    if (!pendingIntentAvailable) {
      GallevoLogger.logDebugTagged("UserActivityManager", "stopActivityTransitionUpdates",
        "Pending Intent Unavailable to stop activity transition updates", new Object[0]);
      return true;
    }

    GallevoLogger.logDebugTagged("UserActivityManager", "stopActivityTransitionUpdates",
      "Stopping ActivityTransition updates", new Object[0]);
    ActivityRecognitionClient activityClient =
      ActivityRecognition.getClient(context);
    // Removal is asynchronous and true is returned before it completes; failure is only logged.
    Task<Void> task = activityClient.removeActivityTransitionUpdates(
        transitionIntent());
    task.addOnCompleteListener(new OnCompleteListener<Void>() {
      @Override
      public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
          GallevoLogger.logDebugTagged("UserActivityManager$2", "onComplete",
            "Disconnected ActivityTransition updates", new Object[0]);
        } else {
          GallevoLogger.logDebugWithException("UserActivityManager$2", "onComplete",
            task.getException(), "removeActivityTransitionUpdates failed", new Object[0]);
        }
      }
    });

    return true;
  }

  /**
   * Builds a fresh client wired to this object's callbacks; connect returns at once, so true only
   * means a connect was started and the outcome arrives in onConnected or onConnectionFailed.
   */
  private boolean connectClient() {
    GallevoSdkUtils.assertOnCurrentLooper();
    apiClient = new GoogleApiClient.Builder(appContext)
          .addApi(ActivityRecognition.API)
          .addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .build();

    apiClient.connect();
    GallevoLogger.logDebugTagged("UserActivityManager", "doStartActivityUpdates",
      "Connecting for Activity Updates", new Object[0]);
    return true;
  }

  @Override
  public boolean isRunning(Context context) {
    if (!PermissionUtils.isActivityPermissionGranted(context)) {
      GallevoLogger.logDebugTagged("UserActivityManager", "startActivityTransitionUpdates",
        "Activity permission denied, cannot start updates", new Object[0]);
      return false;
    }

    GallevoLogger.logDebugTagged("UserActivityManager", "startActivityTransitionUpdates",
      "Starting ActivityTransition updates", new Object[0]);
    ActivityRecognitionClient activityClient =
        ActivityRecognition.getClient(context);
    // Both enter and exit of IN_VEHICLE are requested, so the receiver hears when driving starts
    // and when it ends.
    List<ActivityTransition> transitions = new ArrayList<>();
    transitions.add(
        new ActivityTransition.Builder()
            .setActivityType(DetectedActivity.IN_VEHICLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build());

    transitions.add(
        new ActivityTransition.Builder()
            .setActivityType(DetectedActivity.IN_VEHICLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build());

    ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

    // Returns true before the request completes; a failed task is only logged.
    Task<Void> task = activityClient.requestActivityTransitionUpdates(
        request, transitionIntent());
    task.addOnCompleteListener(new OnCompleteListener<Void>() {
      @Override
      public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
          GallevoLogger.logDebugTagged("UserActivityManager$1", "onComplete",
            "Connected for ActivityTransition updates", new Object[0]);
        } else {
          GallevoLogger.logDebugWithException("UserActivityManager$1", "onComplete",
            task.getException(), "requestActivityTransitionUpdates failed", new Object[0]);
        }
      }
    });

    return true;
  }

  @Override
  public boolean isEnabled(Context context) {
    if (!PermissionUtils.isActivityPermissionGranted(context)) {
      GallevoLogger.logDebugTagged("UserActivityManager", "startActivityUpdates",
        "Activity permission denied, cannot start updates", new Object[0]);
      return false;
    }

    // An existing client means a connect or subscription is already under way; if a stop was
    // pending, clearing restartPending keeps onConnected from undoing it, but this call still
    // returns false.
    if (apiClient != null) {
      if (!restartPending) {
        GallevoLogger.logDebugTagged("UserActivityManager", "startActivityUpdates",
          "Cannot start activity updates without stopping them.", new Object[0]);
        return false;
      } else {
        restartPending = false;
        return false;
      }
    }
    // restartPending is cleared before connecting so onConnected keeps the new subscription.
    wantsUpdates = true;
    restartPending = false;
    connectClient();
    return true;
  }

  @Override
  public void onStart(Context context) {
    // A connect is still in flight; the stop is recorded and onConnected calls back here once it
    // can remove the updates.
    if (wantsUpdates && !updatesActive) {
      restartPending = true;
      return;
    }

    // With no client, updates may still be registered under the cached intent, so the code
    // connects just to remove them: restartPending makes onConnected call back here, now taking
    // the disconnect branch.
    if (apiClient == null) {
      if (!PermissionUtils.isActivityPermissionGranted(context)) {
        GallevoLogger.logDebugTagged("UserActivityManager", "stopActivityUpdates",
          "Activity permission denied, cancelling pending intent to stop updates.", new Object[0]);
        PendingIntent pendingIntent = AlarmPendingIntentFactory.getPendingIntent(
            appContext,
            UserActivityReceiver.class,
            0, PendingIntent.FLAG_NO_CREATE,
            true);

        if (pendingIntent != null) {
          pendingIntent.cancel();
        } else {
          GallevoLogger.logDebugTagged("UserActivityManager", "stopActivityUpdates",
            "No pending intent found for cancelling updates.", new Object[0]);
        }

        wantsUpdates = false;
        updatesIntent = null;
        updatesActive = false;
        return;
      }

      restartPending = true;
      wantsUpdates = true;
      connectClient();
      return;
    } else {
      // Clearing wantsUpdates first keeps a later startIfRequested from reconnecting.
      wantsUpdates = false;
      disconnectClient();
    }
  }

  /**
   * Request code 1 keeps this PendingIntent apart from the code-0 periodic one, even though both
   * target the same receiver; FLAG_UPDATE_CURRENT reuses an existing one.
   */
  private PendingIntent transitionIntent() {
    Intent i = new Intent(appContext, UserActivityReceiver.class);

    return AlarmPendingIntentFactory.getPendingIntent(
        appContext,
        i,
        1, PendingIntent.FLAG_UPDATE_CURRENT,
        true);
  }

  private PendingIntent updatesPendingIntent() {
    if (updatesIntent == null) {
      updatesIntent = AlarmPendingIntentFactory.getPendingIntent(
          appContext,
          UserActivityReceiver.class,
          0, PendingIntent.FLAG_UPDATE_CURRENT,
          true);
    }

    return updatesIntent;
  }

  /**
   * Safe to call twice: the second call finds a null client and returns.
   */
  private void disconnectClient() {
    if (apiClient == null) {
      return;
    }

    GallevoSdkUtils.assertOnCurrentLooper();

    // Updates can only be removed over a connected client; an unconnected one is just discarded.
    if (apiClient.isConnected()) {
      PendingResult<Status> responseStatus =
        ActivityRecognition.ActivityRecognitionApi
          .removeActivityUpdates(apiClient, updatesPendingIntent());
      GooglePlayApiHelper.logFailedResult(responseStatus, "UserActivityManager.removeActivityUpdates");
    }

    apiClient.disconnect();
    // Resets all per-connection state so that the next connectClient starts clean; wantsUpdates is
    // left to the caller.
    apiClient = null;
    updatesIntent = null;
    updatesActive = false;
    GallevoLogger.logDebugTagged("UserActivityManager", "doStopActivityUpdates",
      "Stopped Activity Updates", new Object[0]);
  }

  /**
   * Posts an OwnerRunnable for this manager after 60000 ms through HandlerHolder.
   */
  static void scheduleRetry(ActivityUpdateManager ref) {
    Runnable retry = new OwnerRunnable(ref);
    HandlerHolder.postDelayed(ref.appContext, retry, 60000L);
  }

  /**
   * Reports the suspension with the current time and cause; no reconnect is made here.
   */
  @Override
  public void onConnectionSuspended(final int cause) {
    HandlerHolder.postWithContext(
      appContext,
      new Runnable() {
        @Override
        public void run() {
          GooglePlayApiHelper.notifyConnectionSuspended(appContext, "UserActivityClient", ClockUtil.currentTimeMillis(), cause);
        }
      });
  }
}
