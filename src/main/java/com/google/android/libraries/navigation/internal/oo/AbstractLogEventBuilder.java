/*
 * Collects one log event before it is built and dispatched. The constructor copies the logger's
 * source and account names and stamps timing values into a shared proto builder. The fluent
 * setters then either write further fields into that builder or keep values in plain fields.
 * Subclasses supply build, enqueue and applyTransformers, reading protoBuilder, the copied names,
 * getQosTier() and experimentIds. Every write into the proto follows the same pattern: the B()
 * check, with r() when it fails, then a bit OR-ed into b beside the value.
 */
package com.google.android.libraries.navigation.internal.oo;

import com.google.android.libraries.navigation.internal.ahx.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLogEventBuilder<LogEventBuilderT extends AbstractLogEventBuilder<LogEventBuilderT, LoggerT>, LoggerT extends Logger<LoggerT>> {
    public boolean addPhenotype;
    /**
     * Starts false; a subclass's enqueue sets it so that the same builder is refused a second
     * dispatch.
     */
    public boolean built;
    /**
     * Stays null until addExperimentIds receives a non-empty array, so readers such as toString
     * check for null.
     */
    public ArrayList<Integer> experimentIds;
    public ArrayList<byte[]> experimentTokensBytes;
    public ArrayList<Integer> extraExperimentIds;
    public ArrayList<String> mendelPackages;
    public final a_2.a_3.a_4 protoBuilder;
    public final LoggerT logger;
    public String logSourceName;
    public String uploadAccountName;
    /**
     * Null means the logger's qosTier applies; see getQosTier.
     */
    private a_2.b_2.a_3 qosTierOverride;
    public ArrayList<com.google.android.libraries.navigation.internal.pt.h_2> veMessages;
    public com.google.android.libraries.navigation.internal.abl.d_2.a_2 visualElements = null;

    public abstract LogEventBuilderT applyTransformers();

    public abstract LogEvent build();

    public abstract com.google.android.libraries.navigation.internal.os.w_2<com.google.android.libraries.navigation.internal.os.ag_2> enqueue();

    protected AbstractLogEventBuilder(LoggerT logger) {
        a_2.a_3.a_4 builder = (a_2.a_3.a_4) a_2.a_3.a.q();
        this.protoBuilder = builder;
        this.built = false;
        this.experimentIds = null;
        this.extraExperimentIds = null;
        this.experimentTokensBytes = null;
        this.mendelPackages = null;
        this.veMessages = null;
        this.addPhenotype = true;
        this.logger = logger;
        // Copied rather than read live, so setLogSourceName and setUploadAccountName change only
        // this event, not the logger.
        this.logSourceName = logger.logSourceName;
        this.uploadAccountName = logger.uploadAccountName;
        // The clock's a() value goes into c first, because the converted value below is computed
        // from the stored c; these two writes must keep this order.
        long currentTime = logger.clock.a();
        if (!builder.b.B()) {
            builder.r();
        }
        a_2.a_3 event = (a_2.a_3) builder.b;
        event.b |= 1;
        event.c = currentTime;
        long convertedTime = logger.eventTimeConverter.a(((a_2.a_3) builder.b).c);
        if (!builder.b.B()) {
            builder.r();
        }
        a_2.a_3 event2 = (a_2.a_3) builder.b;
        event2.b |= 131072;
        event2.h = convertedTime;
        // j is only ever set to true here; when the check on the logger's context fails, the field
        // is left unset.
        if (com.google.android.libraries.navigation.internal.ra.a_2.b(logger.context)) {
            if (!builder.b.B()) {
                builder.r();
            }
            a_2.a_3 event3 = (a_2.a_3) builder.b;
            event3.b |= 8388608;
            event3.j = true;
        }
        long elapsedTime = logger.clock.b();
        // A zero from clock.b() leaves d and its bit unset rather than recording zero.
        if (elapsedTime != 0) {
            if (!builder.b.B()) {
                builder.r();
            }
            a_2.a_3 event4 = (a_2.a_3) builder.b;
            event4.b |= 2;
            event4.d = elapsedTime;
        }
    }

    public final int getEventCode() {
        return ((a_2.a_3) this.protoBuilder.b).f;
    }

    @Deprecated
    public final LogEventBuilderT setTag(String str) {
        a_2.a_3.a_4 builder = this.protoBuilder;
        if (!builder.b.B()) {
            builder.r();
        }
        a_2.a_3 event = (a_2.a_3) builder.b;
        // Throws on a null tag before the bit is set, so a failed call leaves the event unchanged.
        str.getClass();
        event.b |= 16;
        event.e = str;
        return (LogEventBuilderT) this;
    }

    public final LogEventBuilderT setUploadAccountName(String str) {
        // Allowed only when the logger's log fields include ACCOUNT_NAME; otherwise this throws
        // IllegalStateException and the stored name is untouched.
        if (!this.logger.logFields.contains(LogField.ACCOUNT_NAME)) {
            throw new IllegalStateException("setUploadAccountName forbidden on deidentified logger");
        }
        this.uploadAccountName = str;
        return (LogEventBuilderT) this;
    }

    public final com.google.android.libraries.navigation.internal.ags.p_2 getSourceExtensionBytes() {
        return ((a_2.a_3) this.protoBuilder.b).g;
    }

    public final a_2.b_2.a_3 getQosTier() {
        // The per-event override wins, and passing null to setQosTier falls back to the logger's
        // tier again.
        a_2.b_2.a_3 override = this.qosTierOverride;
        return override != null ? override : this.logger.qosTier;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AbstractLogEventBuilder");
        sb.append("uploadAccount: ");
        sb.append(this.uploadAccountName);
        sb.append(", logSourceName: ");
        sb.append(this.logSourceName);
        sb.append(", qosTier: ");
        // Uses getQosTier, so an override shows here instead of the logger's tier.
        sb.append(getQosTier().c);
        sb.append(", veMessage: ");
        sb.append((Object) null);
        sb.append(", testCodes: ");
        sb.append((String) null);
        sb.append(", mendelPackages: ");
        sb.append((String) null);
        sb.append(", experimentIds: ");
        ArrayList<Integer> arrayList = this.experimentIds;
        sb.append(arrayList != null ? Logger.join(arrayList) : null);
        sb.append(", experimentTokens: ");
        sb.append((String) null);
        sb.append(", experimentTokensBytes: ");
        List<String> tokenStrings = Logger.toStringList((List) null);
        sb.append(tokenStrings != null ? Logger.join(tokenStrings) : null);
        sb.append(", addPhenotype: ");
        sb.append(this.addPhenotype);
        sb.append("]");
        return sb.toString();
    }

    public final LogEventBuilderT addExperimentIds(int[] iArr) {
        // Uses isDeidentified on the logger, a different check from setUploadAccountName, and
        // throws IllegalArgumentException rather than IllegalStateException.
        if (this.logger.isDeidentified()) {
            throw new IllegalArgumentException("addExperimentIds forbidden on deidentified logger");
        }
        // A null or empty array changes nothing and leaves experimentIds null. Otherwise values
        // are appended in order with duplicates kept, e.g. {7, 7} then {3} gives [7, 7, 3].
        if (!(iArr == null || iArr.length == 0)) {
            if (this.experimentIds == null) {
                this.experimentIds = new ArrayList<>();
            }
            for (int i : iArr) {
                this.experimentIds.add(Integer.valueOf(i));
            }
        }
        return (LogEventBuilderT) this;
    }

    public final LogEventBuilderT setEventCode(int i) {
        a_2.a_3.a_4 builder = this.protoBuilder;
        if (!builder.b.B()) {
            builder.r();
        }
        a_2.a_3 event = (a_2.a_3) builder.b;
        event.b |= 32;
        event.f = i;
        return (LogEventBuilderT) this;
    }

    /**
     * Affects only this builder; the value reaches the log context when a subclass builds the
     * event.
     */
    public final LogEventBuilderT setLogSourceName(String str) {
        this.logSourceName = str;
        return (LogEventBuilderT) this;
    }

    public final LogEventBuilderT setQosTier(a_2.b_2.a_3 qosTier) {
        this.qosTierOverride = qosTier;
        return (LogEventBuilderT) this;
    }
}
