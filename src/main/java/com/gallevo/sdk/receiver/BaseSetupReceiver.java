/*
 * Base for the SDK's broadcast receivers, which moves each broadcast's work off the main thread.
 * onReceive keeps the broadcast open with goAsync and queues onReceiveInternal on
 * SetupReceiverHandler's thread. onReceiveInternal stops unless the stored SDK config passes the
 * version check. With a stored partial trip it posts ReceiverSetupTask, which may later call
 * handleIntentWithFlags. Otherwise it posts TripServiceStartTask and calls handleIntent directly.
 * Subclasses implement both handlers; UserActivityReceiver and GeofenceReceiver also get a
 * health-point task posted to HandlerHolder.
 */
package com.gallevo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.RunnableTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.services.TripServiceManager;

public abstract class BaseSetupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Android requires the PendingResult from goAsync to be finished; the task's execute()
        // does that, while run() does the actual work.
        final PendingResult result = goAsync();
        // The application context outlives this onReceive call, so the queued work can still use
        // it.
        final Context appContext = context.getApplicationContext();
        SetupReceiverHandler.post(appContext, new RunnableTask() {
            @Override
            public void execute() {
                result.finish();
            }

            @Override
            public void run() {
                onReceiveInternal(appContext, intent);
            }
        });
    }

    protected abstract void handleIntentWithFlags(Context appContext,
                                                  Intent intent,
                                                  boolean isSdkReady,
                                                  boolean isAutoStart);

    protected abstract void handleIntent(Context appContext, Intent intent);

    /**
     * Off the HandlerHolder looper, readiness means the trip service is running. On that looper,
     * it means a TrackerCore exists and has a vehicle manager.
     */
    protected boolean isSdkReady(Context context) {
        if (Looper.myLooper() != HandlerHolder.getLooper()) {
            return TripServiceManager.isTripServiceRunning();
        } else {
            TrackerCore trackerCore = TrackerCore.getInstance(context);
            return trackerCore != null && trackerCore.getVehicleManager() != null;
        }
    }

    private void onReceiveInternal(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();

        GallevoPreferences preferences = GallevoPreferences.getInstance(context);

        boolean isVersionAtLeastThree = SdkHelpers.isVersionAtLeastThree(preferences.getSdkConfig());

        // Failing the version check drops the broadcast entirely: no setup tasks, no handler call
        // and no health point.
        if (!isVersionAtLeastThree) {
            return;
        }

        // With a partial trip, handleIntent is not called here; ReceiverSetupTask calls
        // handleIntentWithFlags, but only if the partial trip is handled.
        if (preferences.hasExistingPartialTrip()) {
            HandlerHolder.postWithContext(context,
                    new ReceiverSetupTask(this, appContext, intent));
        } else {
            HandlerHolder.postWithContext(context,
                    new TripServiceStartTask(this, context, appContext));
            // This runs on the setup-handler thread and is not ordered after TripServiceStartTask,
            // which runs on HandlerHolder.
            handleIntent(appContext, intent);
        }

        // Exact class comparison, so a subclass of either receiver gets no health task.
        if (getClass() == UserActivityReceiver.class) {
            HandlerHolder.postWithContext(context, new ActivityRecognitionHealthTask(this, context));
        } else if (getClass() == GeofenceReceiver.class) {
            HandlerHolder.postWithContext(context, new GeofenceBreachHealthTask(this, context));
        }
    }
}
