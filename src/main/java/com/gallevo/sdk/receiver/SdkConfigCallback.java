/*
 * Runs when the scheduler delivers a value for the package-replaced flow. It resolves an
 * authentication response for this device from the stored preferences, configuration and device
 * id. An OK status stores the response via onAuthResult; a null response or any other status tears
 * the SDK down. In both cases it then posts ServiceRestartTask to HandlerHolder. That task resets
 * TrackerCore state and stops or resets the trip service when no vehicle manager remains.
 * ServiceRestartTask reads both context fields from this object.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.SchedulerTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.AuthStatus;
import com.gallevo.sdk.utilities.AuthenticateResponse;
import com.gallevo.sdk.utilities.DeviceInfoProvider;
import com.gallevo.sdk.utilities.GallevoLogger;

class SdkConfigCallback implements SchedulerTask {
    /**
     * ServiceRestartTask uses this to look up TrackerCore.
     */
    final Context context;
    /**
     * ServiceRestartTask uses this to stop or reset the trip service.
     */
    final Context appContext;

    SdkConfigCallback(GallevoPackageReplacedReceiver receiver,
                      Context context,
                      Context appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public void onValue(Object value) {
        Context context = this.context;
        GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
        String deviceIdentifier = DeviceInfoProvider.getDeviceId(context);
        AuthenticateResponse authResponse = AuthenticateResponse.resolveResponse(
                context,
                gallevoPreferences,
                gallevoPreferences.getGallevoConfiguration(),
                deviceIdentifier);
        // A null response and a non-OK status are treated alike and both lead to teardown.
        if (authResponse != null && authResponse.sdkAuthStatusCode == AuthStatus.OK) {
            GallevoLogger.logDebugTagged("PublicAPIUtility",
                    "handleSdkConfigSchemaVersionChange",
                    "Sdk config fetched. Setting auth response");
            gallevoPreferences.onAuthResult(authResponse);
        } else {
            GallevoLogger.logError("PublicAPIUtility",
                    "handleSdkConfigSchemaVersionChange",
                    "Couldn't fetch sdk config. Tearing down the sdk.");
            TrackerCore.teardownFromExternalMessage(context, (GallevoOperationCallback) null);
        }
        // Posted after either branch, so the restart sees the stored auth result or the completed
        // teardown call.
        HandlerHolder.postWithContext(this.context, new ServiceRestartTask(this));
    }
}
