/*
 * Logger that creates LogEventBuilder instances and holds the transformers they run: a per-logger
 * list and a static list shared by every instance, both read by LogEventBuilder when transformers
 * are applied. Instances come from LoggerBuilder through the package-private constructor, while
 * newBuilder and newDeidentifiedBuilder are the public entry points.
 */
package com.google.android.libraries.navigation.internal.oo;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClearcutLogger extends Logger<ClearcutLogger> {
    /**
     * Shared across all loggers; copy-on-write lists let iteration in LogEventBuilder run over a
     * snapshot while listeners are being added.
     */
    public static final List<LogEventTransformer> GLOBAL_LISTENERS = new CopyOnWriteArrayList<>();
    private final List<LogEventTransformer> listeners = new CopyOnWriteArrayList<>();
    public final LogSessionProvider sessionProvider;

    /**
     * The trailing byte only selects this overload, which LoggerBuilder calls; it forwards
     * everything else unchanged.
     */
    ClearcutLogger(Context context, String str, String str2, EnumSet enumSet, boolean z,
            com.google.android.libraries.navigation.internal.ahx.a_2.b_2.a_3 qosTier, LogEventDispatcher logEventDispatcher,
            com.google.android.libraries.navigation.internal.pa.c_2 clock, LogEventCounter logEventCounter,
            LogEventHandler logEventHandler, ci_2 flagSupplier, LogSessionProvider logSessionProvider, byte unused) {
        this(context, str, str2, enumSet, z, qosTier, logEventDispatcher, clock, logEventCounter, logEventHandler, flagSupplier, logSessionProvider);
    }

    /**
     * Gives package access to the private list for LogEventBuilder's transformer loop.
     */
    static List<LogEventTransformer> listenersOf(ClearcutLogger logger) {
        return logger.listeners;
    }

    private ClearcutLogger(Context context, String str, String str2, EnumSet<LogField> enumSet, boolean z,
            com.google.android.libraries.navigation.internal.ahx.a_2.b_2.a_3 qosTier, LogEventDispatcher logEventDispatcher,
            com.google.android.libraries.navigation.internal.pa.c_2 clock, LogEventCounter logEventCounter,
            LogEventHandler logEventHandler, ci_2<Boolean> flagSupplier, LogSessionProvider logSessionProvider) {
        super(context, str, str2, enumSet, z, qosTier, logEventDispatcher, clock, logEventCounter, logEventHandler, flagSupplier);
        this.sessionProvider = logSessionProvider;
    }

    public static LoggerBuilder newBuilder(Context context, String str) {
        return new LoggerBuilder(context, str);
    }

    @Deprecated
    public final LogEventBuilder newEventBuilder(cf_2 sourceExtension) {
        // No precomputed bytes are passed, so the builder takes its extension bytes from
        // sourceExtension at build time.
        return new LogEventBuilder(this, null, sourceExtension);
    }

    public final void addListener(LogEventTransformer logEventTransformer) {
        // Inserts at the front, so the most recently added transformer runs first.
        this.listeners.add(0, logEventTransformer);
    }

    public static LoggerBuilder newDeidentifiedBuilder(Context context, String str) {
        return newBuilder(context, str).setLogFields(LogField.DEIDENTIFIED);
    }
}
