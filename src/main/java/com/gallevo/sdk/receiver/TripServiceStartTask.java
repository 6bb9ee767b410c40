/*
 * Handles a broadcast on HandlerHolder when no partial trip is stored. It flushes pending
 * callbacks if the dispatcher has no manager yet. When the persistent service is allowed, it asks
 * TrackerCore to update drive state with command 5, then runs the business-hours settings check.
 * Last, it refreshes drive state on the application-context TrackerCore and starts tracking if no
 * vehicle manager exists.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.services.TripServiceManager;
import com.gallevo.sdk.utilities.GallevoLogger;

class TripServiceStartTask implements Runnable {
    final BaseSetupReceiver receiver;
    final Context context;
    final Context appContext;

    TripServiceStartTask(BaseSetupReceiver receiver, Context context, Context appContext) {
        this.receiver = receiver;
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        if (SdkCallbackDispatcher.isManagerUnset()) {
            SdkCallbackDispatcher.notifyContext(this.context);
        }

        TrackerCore core = TrackerCore.getInstance(context);
        // A false result is only logged; the rest of the task still runs.
        if (TripServiceManager.isPersistentServiceAllowed() &&
                !core.updateDriveState(context, 5)) {
            GallevoLogger.logDebugTagged("BaseSetupReceiver$3", "run",
                    "Failed to start the trip service with command 5");
        }
        core.getBusinessHoursManager().maybeExecuteCompleteSettingsCheck(context, null /* callback */);

        // Looked up again with the application context; only this instance is null-checked before
        // use.
        TrackerCore trackerCore = TrackerCore.getInstance(this.appContext);
        if (trackerCore != null) {
            trackerCore.getDriveManager().refreshState(this.appContext);
            if (trackerCore.getVehicleManager() == null) {
                trackerCore.startTracking();
            }
            SdkHelpers.logPowerSaverModeChange(this.appContext);
        }
    }
}
