/*
 * Implements TripTracker with no effect. Start and stop only reject a null context. isRunning,
 * isEnabled and canStart always return false, so callers see a tracker that never runs and cannot
 * be started.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.manager.TripTracker;

public final class NoopActivityConnector implements TripTracker {
    @Override // com.gallevo.sdk.manager.TripTracker
    public void onStart(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.gallevo.sdk.manager.TripTracker
    public boolean isRunning(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }

    @Override // com.gallevo.sdk.manager.TripTracker
    public boolean isEnabled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }

    @Override // com.gallevo.sdk.manager.TripTracker
    public void onStop(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.gallevo.sdk.manager.TripTracker
    public boolean canStart(Context context) {
        // Returning false tells callers not to start this tracker.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }
}
