/*
 * A protocol-buffer lite message that carries two public int fields, startHour and endHour, which
 * start at zero and can be written directly. The constructor is private, so every instance is
 * either DEFAULT_INSTANCE or one the dispatcher a creates on request. The nested Builder is seeded
 * with DEFAULT_INSTANCE. The parser is built lazily on first request and then shared by all
 * callers.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class MonitoredZone extends GeneratedMessageLite<MonitoredZone, MonitoredZone.Builder> implements MessageLiteOrBuilder {

    public int startHour;
    public int endHour;

    public static final class Builder extends GeneratedMessageLite.Builder<MonitoredZone, MonitoredZone.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(MonitoredZone.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        // The operation code is shifted down by one, so codes 1 through 7 select the cases. For
        // example, a(7, obj) lands on case 6 and returns the parser. Any other code throws
        // UnsupportedOperationException, and obj is never read.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MonitoredZone();
            case 4:
                return new MonitoredZone.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MonitoredZone> parser = MonitoredZone.parser;
                if (parser == null) {
                    synchronized (MonitoredZone.class) {
                        parser = MonitoredZone.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            MonitoredZone.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private MonitoredZone() {
    }

    private static volatile Parser<MonitoredZone> parser;

    public static final MonitoredZone DEFAULT_INSTANCE = new MonitoredZone();

    static {
        GeneratedMessageLite.a(MonitoredZone.class, DEFAULT_INSTANCE);
    }
}
