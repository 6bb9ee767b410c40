/*
 * After the app package is replaced, re-validates the SDK setup on the handler thread and then
 * tears the SDK down, reloads the config or resets state. onReceive calls goAsync so the broadcast
 * stays open while the posted task runs, and the task's execute() finishes it.
 */
package com.gallevo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.RunnableTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.GallevoLogger;

public class GallevoPackageReplacedReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    if (intent != null && Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
      // goAsync must be called before onReceive returns; this PendingResult is finished only in
      // the task's execute().
      final PendingResult pendingResult = goAsync();
      GallevoLogger.logDebugTagged("GallevoPackageReplacedReceiver", "onReceive", "Received package updated intent", new Object[]{});
      HandlerHolder.postWithContext(context, new RunnableTask() {
        @Override
        public void run() {
          checkSdkConfigSchemaVersionAndSetupConnections(context);
        }

        @Override
        public void execute() {
          pendingResult.finish();
        }
      });
    }
  }

  private void checkSdkConfigSchemaVersionAndSetupConnections(Context context) {
    Context appContext = context.getApplicationContext();
    final TrackerCore impl = TrackerCore.getInstance(appContext);
    // Nothing is checked when no TrackerCore instance exists.
    if (impl == null) {
      return;
    }

    GallevoPreferences preferences = impl.getPreferences();
    // Two checks lead to teardown, in order: an unavailable app intent service, then inability to
    // detect drives; only when both pass is the config schema examined.
    if (!preferences.isAppIntentServiceAvailable()) {
      GallevoLogger.logError("GallevoPackageReplacedReceiver",
          "checkSdkConfigSchemaVersionAndSetupConnections",
          "Unable to instantiate GallevoBroadcastReceiver class. Tearing down the sdk.");
      impl.teardownInternal(context);
    } else if (!preferences.canDetectDrives(context)) {
      GallevoLogger.logError("GallevoPackageReplacedReceiver",
          "checkSdkConfigSchemaVersionAndSetupConnections",
          "Unable to instantiate GallevoNotificationProvider class. Tearing down the sdk.");
      impl.teardownInternal(context);
    } else {
      // A config below schema version three calls updateDriveState with 4 and, on success,
      // launches SdkConfigCallback through the session manager; a current config only resets the
      // tracker state.
      if (!SdkHelpers.isVersionAtLeastThree(preferences.getSdkConfig())) {
        GallevoLogger.logDebugTagged("GallevoPackageReplacedReceiver",
            "checkSdkConfigSchemaVersionAndSetupConnections",
            "SdkConfig schema version invalid, starting trip service",
            new Object[]{});

        if (!impl.updateDriveState(context, 4)) {
          GallevoLogger.logDebugTagged("GallevoPackageReplacedReceiver",
              "checkSdkConfigSchemaVersionAndSetupConnections",
              "Failed to start the trip service on invalid config schema version",
              new Object[]{});
        } else {
          impl.getSessionManager()
              .launch(new SdkConfigCallback(this, appContext, context));
        }
      } else {
        impl.resetState();
      }
    }
  }
}
