/*
 * A protocol-buffer lite message holding a public int flags and a ByteString payload that every
 * new instance starts with as ByteString.a. New instances come only from DEFAULT_INSTANCE and the
 * dispatcher a. The parser is built lazily and cached in a volatile static field.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.ByteString;
import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class ZoneDetails extends GeneratedMessageLite<ZoneDetails, ZoneDetails.Builder> implements MessageLiteOrBuilder {

    private ZoneDetails() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ZoneDetails, ZoneDetails.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(ZoneDetails.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        // Shifting by one makes code 1 the first case. Code 2 returns null, code 4 returns a fresh
        // ZoneDetails whose payload is again ByteString.a, and codes outside 1 to 7 throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ZoneDetails();
            case 4:
                return new ZoneDetails.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ZoneDetails> parser = ZoneDetails.parser;
                if (parser == null) {
                    synchronized (ZoneDetails.class) {
                        parser = ZoneDetails.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ZoneDetails.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int flags;

    /**
     * This initializer runs inside the private constructor, so both DEFAULT_INSTANCE and every
     * message made by a start with this same value.
     */
    public ByteString payload = ByteString.a;

    private static volatile Parser<ZoneDetails> parser;

    public static final ZoneDetails DEFAULT_INSTANCE = new ZoneDetails();

    static {
        GeneratedMessageLite.a(ZoneDetails.class, DEFAULT_INSTANCE);
    }
}
