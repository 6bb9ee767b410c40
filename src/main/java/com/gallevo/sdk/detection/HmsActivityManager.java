/*
 * Wraps an HmsActivityService as a TripTracker, starting and ending activity updates and
 * activity-transition updates. isEnabled and isRunning send start requests after a permission
 * check, canStart stops transition updates, and onStart and onStop end activity updates. Two
 * flags, written only from the asynchronous start callbacks, record whether each kind of start was
 * confirmed. Later calls read them to choose between a real stop or teardown on the service and
 * just cancelling a leftover pending intent. A stop call that runs before its start completes
 * therefore sees false.
 */
package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.content.Context;

import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.dataprovider.HmsActivityService;
import com.gallevo.sdk.manager.TripTracker;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.data.DriveThresholds;

import kotlin.jvm.internal.Intrinsics;

public final class HmsActivityManager implements TripTracker {

    private final HmsActivityService hmsActivityService;
    /**
     * Set to true only by a successful activity-update start, and nothing in this class resets it,
     * so once set, onStart and onStop always take their service-call branch.
     */
    private boolean activityUpdatesStarted;
    /**
     * Set to true by a successful transition-update start and cleared by canStart, so canStart
     * stops those updates once per confirmed start.
     */
    private boolean transitionUpdatesStarted;

    public HmsActivityManager(HmsActivityService hmsActivityProvider) {
        Intrinsics.checkNotNullParameter(hmsActivityProvider, "hmsActivityProvider");
        this.hmsActivityService = hmsActivityProvider;
    }

    /**
     * Fallback used when no activity-update start was confirmed: cancels the pending intent the
     * service still holds so it can no longer be sent, or only logs when there is none.
     */
    private final void cancelPendingIntent(Context context) {
        PendingIntent pendingIntentIfExists = this.hmsActivityService.getPendingIntentIfExists(context);
        if (pendingIntentIfExists != null) {
            pendingIntentIfExists.cancel();
        } else {
            GallevoLogger.logDebugTagged("HmsActivityManager", "cancelPendingIntentIfExists",
                    "No HMS activity pending intent found for cancelling updates.", new Object[0]);
        }
    }

    @Override
    public boolean isEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Without the permission no request is sent.
        if (!PermissionUtils.isActivityPermissionGranted(context)) {
            GallevoLogger.logDebugTagged("HmsActivityManager", "startActivityUpdates", "Activity permission denied, cannot start updates", new Object[0]);
            return false;
        }
        // Runs when the service reports back; only success sets activityUpdatesStarted, and a
        // failure just logs the service's error message.
        GallevoOperationCallback gallevoOperationCallback = new GallevoOperationCallback() {
            @Override
            public final void onCompletion(GallevoOperationResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "result");
                if (result.isSuccess()) {
                    GallevoLogger.logDebugTagged("HmsActivityManager$startActivityUpdates$gallevoOperationCallback$1", "onCompletion", "started HMS activity updates successfully", new Object[0]);
                    HmsActivityManager.this.activityUpdatesStarted = true;
                    return;
                }
                GallevoLogger.logDebugTagged("HmsActivityManager$startActivityUpdates$gallevoOperationCallback$1", "onCompletion", "failed to start HMS activity updates " + result.getErrorMessage(), new Object[0]);
            }
        };
        HmsActivityService hmsActivityService = this.hmsActivityService;
        int interval = DriveThresholds.ACTIVITY_UPDATE_INTERVAL;
        hmsActivityService.startActivityUpdates(context, 60, gallevoOperationCallback);
        // Returns false here as on the permission-denied path, so the result does not show whether
        // a request was sent; the flag is still false at this point because the request is
        // asynchronous.
        return false;
    }

    @Override
    public void onStop(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Without a confirmed start there is nothing to tear down, so only the pending intent is
        // cancelled; otherwise the service tears the updates down and TeardownCallback logs the
        // outcome.
        if (!this.activityUpdatesStarted) {
            cancelPendingIntent(context);
        } else {
            this.hmsActivityService.teardownActivityUpdates(context, TeardownCallback.INSTANCE);
        }
    }

    @Override
    public boolean canStart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.transitionUpdatesStarted) {
            return false;
        }
        // Clearing the flag before the stop request means a second call returns false until
        // another start succeeds.
        this.transitionUpdatesStarted = false;
        this.hmsActivityService.stopActivityTransitionUpdates(context, StopTransitionCallback.INSTANCE);
        return true;
    }

    @Override
    public void onStart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same choice as onStop, but a confirmed start leads to stopActivityUpdates rather than
        // teardown.
        if (!this.activityUpdatesStarted) {
            cancelPendingIntent(context);
        } else {
            this.hmsActivityService.stopActivityUpdates(context, StopActivityCallback.INSTANCE);
        }
    }

    @Override
    public boolean isRunning(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!PermissionUtils.isActivityPermissionGranted(context)) {
            GallevoLogger.logDebugTagged("HmsActivityManager", "startActivityTransitionUpdates", "Activity permission denied, cannot start activity transition updates", new Object[0]);
            return false;
        }
        // The callback sets transitionUpdatesStarted, which canStart reads later.
        this.hmsActivityService.startActivityTransitionUpdates(context, new GallevoOperationCallback() {
            @Override
            public final void onCompletion(GallevoOperationResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "result");
                if (result.isSuccess()) {
                    HmsActivityManager.this.transitionUpdatesStarted = true;
                    GallevoLogger.logDebugTagged("HmsActivityManager$startActivityTransitionUpdates$1", "onCompletion", "Connected to HMS activity conversion updates successfully", new Object[0]);
                    return;
                }
                GallevoLogger.logDebugTagged("HmsActivityManager$startActivityTransitionUpdates$1", "onCompletion", "Failed to start HMS activity conversion updates " + result.getErrorMessage(), new Object[0]);
            }
        });
        // Returns true as soon as the request is sent, before the service reports success or
        // failure.
        return true;
    }
}
