/*
 * Runs as a Runnable that BaseSetupReceiver posts only for GeofenceReceiver broadcasts. It logs,
 * then passes the held context and the GeofenceBreach reason to
 * SdkHealthUtil.collectSdkHealthDataIfDue, which decides whether a health point is recorded.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;

import com.gallevo.sdk.detection.SdkHealthReason;
import com.gallevo.sdk.utilities.SdkHealthUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

class GeofenceBreachHealthTask implements Runnable {
    final Context context;

    GeofenceBreachHealthTask(BaseSetupReceiver receiver, Context context){
        this.context = context;
    }

    @Override
    public void run() {
        SdkHealthReason eventType = SdkHealthReason.GeofenceBreach;
        GallevoLogger.logDebugTagged("BaseSetupReceiver$5", "run",
                "Collecting SDKHealth point on: " + eventType);
        SdkHealthUtil.collectSdkHealthDataIfDue(context, eventType);
    }
}
