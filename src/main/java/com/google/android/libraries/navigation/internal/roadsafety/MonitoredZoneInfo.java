/*
 * A protocol-buffer lite message holding an int count and two nested message fields: zone, a
 * ZoneDetails, and detail, a MonitoredZoneDetail, both null until assigned. Construction is
 * private, so new instances come only from DEFAULT_INSTANCE and the dispatcher a. The Builder
 * starts from DEFAULT_INSTANCE.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class MonitoredZoneInfo extends GeneratedMessageLite<MonitoredZoneInfo, MonitoredZoneInfo.Builder> implements MessageLiteOrBuilder {

    public int count;

    public ZoneDetails zone;

    public MonitoredZoneDetail detail;

    public static final class Builder extends GeneratedMessageLite.Builder<MonitoredZoneInfo, MonitoredZoneInfo.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(MonitoredZoneInfo.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MonitoredZoneInfo();
            case 4:
                return new MonitoredZoneInfo.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MonitoredZoneInfo> parser = MonitoredZoneInfo.parser;
                if (parser == null) {
                    // The volatile parser field is read once without locking and checked again
                    // inside the class lock. Concurrent first callers therefore create at most one
                    // DefaultInstanceBasedParser, and later calls skip the lock entirely.
                    synchronized (MonitoredZoneInfo.class) {
                        parser = MonitoredZoneInfo.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            MonitoredZoneInfo.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private MonitoredZoneInfo() {
    }

    private static volatile Parser<MonitoredZoneInfo> parser;

    public static final MonitoredZoneInfo DEFAULT_INSTANCE = new MonitoredZoneInfo();

    static {
        // DEFAULT_INSTANCE is initialized above this block in textual order, so it is already
        // non-null when handed to GeneratedMessageLite.a here.
        GeneratedMessageLite.a(MonitoredZoneInfo.class, DEFAULT_INSTANCE);
    }
}
