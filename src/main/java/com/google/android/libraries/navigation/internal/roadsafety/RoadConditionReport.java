/*
 * A protocol-buffer lite message with an int kind and an untyped value field declared as Object,
 * both public and left at 0 and null until set. Instances come only from DEFAULT_INSTANCE and from
 * the dispatcher a, and the nested Builder wraps DEFAULT_INSTANCE. After its first lazy creation,
 * the parser is shared across threads.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class RoadConditionReport extends GeneratedMessageLite<RoadConditionReport, RoadConditionReport.Builder> implements MessageLiteOrBuilder {

    public int kind;

    /**
     * Declared as Object, so readers must check its runtime type before casting; nothing in this
     * class limits what it holds.
     */
    public Object value;

    public static final class Builder extends GeneratedMessageLite.Builder<RoadConditionReport, RoadConditionReport.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(RoadConditionReport.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        // Each operation code maps to the case numbered one lower. Code 3 builds the message info
        // from DEFAULT_INSTANCE and a two-entry array, one entry per instance field. Unknown codes
        // throw UnsupportedOperationException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RoadConditionReport();
            case 4:
                return new RoadConditionReport.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RoadConditionReport> parser = RoadConditionReport.parser;
                if (parser == null) {
                    synchronized (RoadConditionReport.class) {
                        parser = RoadConditionReport.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            RoadConditionReport.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private RoadConditionReport() {
    }

    private static volatile Parser<RoadConditionReport> parser;

    public static final RoadConditionReport DEFAULT_INSTANCE = new RoadConditionReport();

    static {
        GeneratedMessageLite.a(RoadConditionReport.class, DEFAULT_INSTANCE);
    }
}
