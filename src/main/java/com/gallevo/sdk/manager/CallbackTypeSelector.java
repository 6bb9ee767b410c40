package com.gallevo.sdk.manager;

import com.gallevo.sdk.data.TimestampedPayload;

/**
 * Key selector that maps a pending callback to its event type's integer code.
 */
final class CallbackTypeSelector extends f20.t_2 implements e20.l_2 {

    public static final CallbackTypeSelector INSTANCE = new CallbackTypeSelector();

    @Override public Object invoke(Object p1) {
        f20.r_2.g((TimestampedPayload)p1, "it");
        return Integer.valueOf(
                ((TimestampedPayload)p1).getType().getCode());
    }

    CallbackTypeSelector() {
        super(1);
    }
}
