/*
 * Logs whether the stop of HMS activity updates requested by HmsActivityManager.onStart succeeded,
 * with the service's error message on failure.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.utilities.GallevoLogger;

import kotlin.jvm.internal.Intrinsics;

final class StopActivityCallback implements GallevoOperationCallback {
    /**
     * The callback holds no state, so one shared instance serves every stop request.
     */
    public static final StopActivityCallback INSTANCE = new StopActivityCallback();

    @Override // com.gallevo.sdk.GallevoOperationCallback
    public final void onCompletion(GallevoOperationResult result) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Only logs; HmsActivityManager's activityUpdatesStarted flag stays set whatever the
        // outcome.
        if (result.isSuccess()) {
            GallevoLogger.logDebugTagged("HmsActivityManager$stopActivityUpdates$1", "onCompletion", "stopped HMS activity updates successfully", new Object[0]);
            return;
        }
        GallevoLogger.logDebugTagged("HmsActivityManager$stopActivityUpdates$1", "onCompletion", "failed to stop HMS activity updates " + result.getErrorMessage(), new Object[0]);
    }
}
