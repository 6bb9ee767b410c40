/*
 * Handles a broadcast on HandlerHolder when a partial trip is stored. It first flushes pending
 * callbacks if the dispatcher has no manager yet, then runs the business-hours settings check. It
 * then asks PartialTripFixer to handle the partial trip; the rest runs only when that returns
 * true. The rest refreshes drive state and starts tracking if no vehicle manager exists. It then
 * works out the ready and auto-start flags and passes them to the receiver's
 * handleIntentWithFlags. execute() does nothing.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.detection.RunnableTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.manager.PartialTripFixer;
import com.gallevo.sdk.utilities.PermissionUtils;

class ReceiverSetupTask implements RunnableTask {
    final BaseSetupReceiver receiver;
    final Context appContext;
    final Intent intent;

    ReceiverSetupTask(BaseSetupReceiver receiver, Context appContext, Intent intent) {
        this.receiver = receiver;
        this.appContext = appContext;
        this.intent = intent;
    }

    @Override
    public void run() {
        BaseSetupReceiver receiver = this.receiver;
        Context applicationContext = this.appContext;
        Intent intent = this.intent;

        // notifyContext creates the dispatcher's manager, and nothing in SdkCallbackDispatcher
        // clears it. So this flush happens only on the first such task in a process.
        if (SdkCallbackDispatcher.isManagerUnset()) {
            SdkCallbackDispatcher.notifyContext(applicationContext);
        }

        TrackerCore trackerCore = TrackerCore.getInstance(applicationContext);
        trackerCore.getBusinessHoursManager().maybeExecuteCompleteSettingsCheck(applicationContext, null);
        // When this returns false, the intent is dropped and the receiver's handler is never
        // called.
        if (PartialTripFixer.handlePartialTripOnProcessStart(applicationContext)) {
            TrackerCore trackerCore1 =
                    TrackerCore.getInstance(applicationContext);
            if (trackerCore1 != null) {
                trackerCore1.getDriveManager().refreshState(applicationContext);
                if (trackerCore1.getVehicleManager() == null) {
                    trackerCore1.startTracking();
                }
                SdkHelpers.logPowerSaverModeChange(applicationContext);
            }

            GallevoPreferences gallevoPreferences =
                    GallevoPreferences.getInstance(appContext);

            boolean isSdkReady = receiver.isSdkReady(appContext);
            // Readiness is forced to true in AUTO_OFF mode when background permission is granted
            // and a partial trip is still stored, even if isSdkReady said no.
            if (gallevoPreferences.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_OFF &&
                    PermissionUtils.isBackgroundPermissionGranted(
                            appContext) && gallevoPreferences.hasExistingPartialTrip()) {
                isSdkReady = true;
            }
            TrackerCore currentTrackerCore = TrackerCore.peekInstance();

            // Short-circuits on each link, so a missing core, vehicle manager or active drive
            // gives false rather than an exception.
            boolean isAutoStart = currentTrackerCore != null &&
                    currentTrackerCore.getVehicleManager() != null &&
                    currentTrackerCore.getVehicleManager().getActiveDrive() != null &&
                    currentTrackerCore.getVehicleManager().getActiveDrive().trip.isAutoStart();

            receiver.handleIntentWithFlags(appContext, intent, isSdkReady, isAutoStart);
        }
    }

    @Override
    public void execute() {
    }
}
