/*
 * Logs whether the teardown of HMS activity updates requested by HmsActivityManager.onStop
 * succeeded, with the service's error message on failure.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.utilities.GallevoLogger;

import kotlin.jvm.internal.Intrinsics;

final class TeardownCallback implements GallevoOperationCallback {
    /**
     * Stateless, so one shared instance serves every teardown request.
     */
    public static final TeardownCallback INSTANCE = new TeardownCallback();

    @Override // com.gallevo.sdk.GallevoOperationCallback
    public final void onCompletion(GallevoOperationResult result) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Only logs; HmsActivityManager's activityUpdatesStarted flag is left set whatever the
        // outcome.
        if (result.isSuccess()) {
            GallevoLogger.logDebugTagged("HmsActivityManager$teardownActivityUpdates$1", "onCompletion", "teardown HMS activity updates successful", new Object[0]);
            return;
        }
        GallevoLogger.logDebugTagged("HmsActivityManager$teardownActivityUpdates$1", "onCompletion", "failed to teardown HMS activity updates" + result.getErrorMessage(), new Object[0]);
    }
}
