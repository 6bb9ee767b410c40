/*
 * Reads the numeric code of a payload's EventType as a boxed Integer, which is the second sort key
 * after the timestamp. Payloads that share a timestamp are therefore replayed in ascending
 * type-code order.
 */
package com.gallevo.sdk.manager;

import com.gallevo.sdk.data.TimestampedPayload;

final class CallbackTypeSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final CallbackTypeSelector INSTANCE = new CallbackTypeSelector();

    @Override public Object invoke(Object p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((TimestampedPayload)p1, "it");
        return Integer.valueOf(
                ((TimestampedPayload)p1).getType().getCode());
    }

    CallbackTypeSelector() {
        super(1);
    }
}
