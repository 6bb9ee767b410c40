/*
 * Collects the context, source name, log fields, dispatcher and flag supplier. It then builds a
 * ClearcutLogger with a null tier, clock, counter, handler and session provider.
 */
package com.google.android.libraries.navigation.internal.oo;

import android.content.Context;

public final class LoggerBuilder extends Logger.LoggerBuilderBase<LoggerBuilder> {
    LoggerBuilder(Context context, String str) {
        super(context, str);
    }

    public final ClearcutLogger build() {
        return new ClearcutLogger(this.context, this.logSourceName, null, this.logFields, false, null, this.dispatcher, null, null, null, this.flagSupplier, null, (byte) 0);
    }
}
