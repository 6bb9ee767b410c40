/*
 * A do-nothing service component: the lifecycle calls only check that the context is non-null,
 * trip timeouts are ignored, and it reports itself as unsupported.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.manager.ServiceComponent;

public final class NoOpSdkListener implements ServiceComponent {
    @Override
    public void onCreate(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onDestroy(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean isSupported(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Reports false for every context.
        return false;
    }

    @Override
    public void onTripTimeout(long timeoutVal) {
    }
}
