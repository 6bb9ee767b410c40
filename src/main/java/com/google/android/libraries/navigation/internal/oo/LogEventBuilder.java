/*
 * Concrete event builder for ClearcutLogger. It carries optional source extension data and runs
 * the logger's and the global transformers. It turns its proto builder and copied settings into a
 * LogEvent, and it hands itself to the logger's dispatcher only once. applyTransformers may
 * replace or drop the builder, and build reads whatever state is present when it is called.
 */
package com.google.android.libraries.navigation.internal.oo;

import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.aau.cp_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;
import com.google.android.libraries.navigation.internal.ahx.a_2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;

public final class LogEventBuilder extends AbstractLogEventBuilder<LogEventBuilder, ClearcutLogger> {
    public LogEventExtras extras;
    public final cf_2 sourceExtension;

    /**
     * Returns a supplier that calls n() on the extension each time it is asked, or null when no
     * extension was given.
     */
    public final ci_2<com.google.android.libraries.navigation.internal.ags.p_2> getSourceExtensionSupplier() {
        cf_2 extension = this.sourceExtension;
        if (extension != null) {
            return extension::n;
        }
        return null;
    }

    LogEventBuilder(ClearcutLogger clearcutLogger, com.google.android.libraries.navigation.internal.ags.p_2 extensionBytes, cf_2 extension) {
        super(clearcutLogger);
        // z is false only when both bytes and an extension are supplied; it goes to cp_2.a before
        // any field is set.
        boolean z = true;
        if (extensionBytes != null && extension != null) {
            z = false;
        }
        cp_2.a(z);
        this.extras = null;
        // Precomputed bytes are written straight into g with their bit, while an extension alone
        // is stored and turned into bytes later by build.
        if (extensionBytes != null) {
            a_2.a_3.a_4 builder = this.protoBuilder;
            if (!builder.b.B()) {
                builder.r();
            }
            a_2.a_3 event = (a_2.a_3) builder.b;
            event.b |= 2048;
            event.g = extensionBytes;
        }
        this.sourceExtension = extension;
    }

    // Runs the logger's own transformers, then the global ones; a null result drops the event.
    private LogEventBuilder runTransformers() {
        // Each transformer gets the previous one's output, so a later one sees any replacement
        // builder.
        Iterator<LogEventTransformer> it = ClearcutLogger.listenersOf(this.logger).iterator();
        LogEventBuilder builder = this;
        while (it.hasNext()) {
            builder = it.next().transform(builder);
            if (builder == null) {
                return null;
            }
        }
        for (LogEventTransformer logEventTransformer : ClearcutLogger.GLOBAL_LISTENERS) {
            builder = logEventTransformer.transform(builder);
            if (builder == null) {
                return null;
            }
        }
        return builder;
    }

    public final LogEventBuilder setSamplingRate(double d) {
        a_2.a_3.a_4 builder = this.protoBuilder;
        if (!builder.b.B()) {
            builder.r();
        }
        a_2.a_3 event = (a_2.a_3) builder.b;
        event.b |= 33554432;
        event.k = d;
        return this;
    }

    @Override
    public final LogEvent build() {
        // Fills g from the extension only when an extension exists and the stored g reports b() ==
        // 0, so bytes already written are not replaced.
        if (this.sourceExtension != null && ((a_2.a_3) this.protoBuilder.b).g.b() == 0) {
            a_2.a_3.a_4 builder = this.protoBuilder;
            com.google.android.libraries.navigation.internal.ags.p_2 extensionBytes = this.sourceExtension.n();
            if (!builder.b.B()) {
                builder.r();
            }
            a_2.a_3 event = (a_2.a_3) builder.b;
            extensionBytes.getClass();
            event.b |= 2048;
            event.g = extensionBytes;
        }
        a_2.a_3 event = (a_2.a_3) this.protoBuilder.p();
        Logger logger = this.logger;
        String packageName = ((ClearcutLogger) logger).packageName;
        // The context uses this builder's possibly overridden source and account names and the
        // effective tier from getQosTier.
        int versionCode = Logger.getVersionCode(((ClearcutLogger) logger).context);
        String logSourceName = this.logSourceName;
        String uploadAccountName = this.uploadAccountName;
        a_2.b_2.a_3 qosTier = getQosTier();
        boolean loggerFlag = this.logger.loggerFlag;
        EnumSet<LogField> logFields = this.logger.logFields;
        com.google.android.libraries.navigation.internal.op.w_2 logContext = new com.google.android.libraries.navigation.internal.op.w_2(
                packageName, versionCode, logSourceName, uploadAccountName, qosTier, null, loggerFlag, logFields);
        byte[] eventBytes = event.o();
        // Extra ids are always built from null here; only experimentIds supplies ids.
        int[] extraIds = Logger.toIntArray((ArrayList<Integer>) null);
        int[] experimentIdArray = Logger.toIntArray(this.experimentIds);
        boolean addPhenotype = this.addPhenotype;
        return new LogEvent(logContext, event, eventBytes, extraIds, null, experimentIdArray, null, null, addPhenotype, null);
    }

    @Override
    public final com.google.android.libraries.navigation.internal.os.w_2<com.google.android.libraries.navigation.internal.os.ag_2> enqueue() {
        // built is set before dispatch, so a second enqueue, even one made from inside the
        // dispatcher, throws instead of dispatching twice.
        if (!this.built) {
            this.built = true;
            return this.logger.dispatcher.dispatch(this);
        }
        throw new IllegalStateException("do not reuse LogEventBuilder");
    }

    @Override
    public final LogEventBuilder applyTransformers() {
        return runTransformers();
    }
}
