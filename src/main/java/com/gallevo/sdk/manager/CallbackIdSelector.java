/*
 * Reads a payload's timestamp as a boxed Long, which is the first sort key in SdkCallbackManager's
 * compareBy ordering of pending callbacks.
 */
package com.gallevo.sdk.manager;

import com.gallevo.sdk.data.TimestampedPayload;

final class CallbackIdSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CallbackIdSelector INSTANCE = new CallbackIdSelector();

    @Override public Object invoke(Object p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((TimestampedPayload)p1, "it");
        return Long.valueOf(((TimestampedPayload)p1).getTimestamp());
    }

    CallbackIdSelector() {
        super(1);
    }
}
