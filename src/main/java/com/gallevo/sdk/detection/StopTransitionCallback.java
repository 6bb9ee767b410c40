/*
 * Logs whether the stop of HMS activity-transition updates requested by
 * HmsActivityManager.canStart succeeded, with the service's error message on failure.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.utilities.GallevoLogger;

import kotlin.jvm.internal.Intrinsics;

final class StopTransitionCallback implements GallevoOperationCallback {
    /**
     * Stateless, so one shared instance serves every stop request.
     */
    public static final StopTransitionCallback INSTANCE = new StopTransitionCallback();

    @Override // com.gallevo.sdk.GallevoOperationCallback
    public final void onCompletion(GallevoOperationResult result) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // canStart cleared transitionUpdatesStarted before sending the request, so a failure here
        // is only logged and does not set the flag again.
        if (result.isSuccess()) {
            GallevoLogger.logDebugTagged("HmsActivityManager$stopActivityTransitionUpdates$1", "onCompletion", "Stopped HMS activity conversion updates successfully", new Object[0]);
            return;
        }
        GallevoLogger.logDebugTagged("HmsActivityManager$stopActivityTransitionUpdates$1", "onCompletion", "Failed to stop HMS activity conversion updates " + result.getErrorMessage(), new Object[0]);
    }
}
