package com.gallevo.sdk.manager;

import com.gallevo.sdk.data.TimestampedPayload;

/**
 * Key selector that maps a pending callback to its id as a Long.
 */
final class CallbackIdSelector extends f20.t_2 implements e20.l_2 {

    public static final CallbackIdSelector INSTANCE = new CallbackIdSelector();

    @Override public Object invoke(Object p1) {
        f20.r_2.g((TimestampedPayload)p1, "it");
        return Long.valueOf(((TimestampedPayload)p1).getId());
    }

    CallbackIdSelector() {
        super(1);
    }
}
