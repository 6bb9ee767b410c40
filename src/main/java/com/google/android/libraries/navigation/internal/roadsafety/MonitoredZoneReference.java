/*
 * A protocol-buffer lite message with a single nested field, zone, which holds a ZoneDetails and
 * stays null until set. Callers reach its operations through the dispatcher a: code 4 yields a
 * fresh empty instance, code 5 a Builder seeded with DEFAULT_INSTANCE, code 6 the shared default
 * and code 7 the lazily built parser. Because the constructor is private, no code outside this
 * class can create instances directly.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class MonitoredZoneReference extends GeneratedMessageLite<MonitoredZoneReference, MonitoredZoneReference.Builder> implements MessageLiteOrBuilder {

    public ZoneDetails zone;

    public static final class Builder extends GeneratedMessageLite.Builder<MonitoredZoneReference, MonitoredZoneReference.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(MonitoredZoneReference.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        // Codes 1 and 2 return the constant byte 1 and null. The array built for code 3 has one
        // entry, as the class declares one instance field. Codes below 1 or above 7 throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MonitoredZoneReference();
            case 4:
                return new MonitoredZoneReference.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MonitoredZoneReference> parser = MonitoredZoneReference.parser;
                if (parser == null) {
                    synchronized (MonitoredZoneReference.class) {
                        parser = MonitoredZoneReference.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            MonitoredZoneReference.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private MonitoredZoneReference() {
    }

    private static volatile Parser<MonitoredZoneReference> parser;

    /**
     * Creating DEFAULT_INSTANCE runs the private constructor once during class initialization, and
     * both the Builder and case 5 hand out this same object.
     */
    public static final MonitoredZoneReference DEFAULT_INSTANCE = new MonitoredZoneReference();

    static {
        GeneratedMessageLite.a(MonitoredZoneReference.class, DEFAULT_INSTANCE);
    }
}
