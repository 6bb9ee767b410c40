/*
 * A protocol-buffer lite message with three public fields: status of type ap, an int count, and
 * ranges of type at. It also nests a SurfaceType enum of numbered surface kinds, which converts in
 * both directions: getNumber maps a constant to its number, and forNumber maps a number back or
 * gives null. Messages are made only inside the class, through DEFAULT_INSTANCE and the dispatcher
 * a. The parser is built lazily once and then reused.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.Internal;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;
import com.google.android.libraries.navigation.internal.extensionregistry.ap;
import com.google.android.libraries.navigation.internal.extensionregistry.at;

public final class RoadSurface extends GeneratedMessageLite<RoadSurface, RoadSurface.Builder> implements MessageLiteOrBuilder {

    private RoadSurface() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoadSurface, RoadSurface.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(RoadSurface.DEFAULT_INSTANCE);
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        // Code 3 builds the message info from a three-entry array, one entry per instance field.
        // Codes 4 to 7 return, in turn, a new message, a new Builder, DEFAULT_INSTANCE and the
        // parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RoadSurface();
            case 4:
                return new RoadSurface.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RoadSurface> parser = RoadSurface.parser;
                if (parser == null) {
                    synchronized (RoadSurface.class) {
                        parser = RoadSurface.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            RoadSurface.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public enum SurfaceType implements Internal.EnumLite {
        SURFACE_UNKNOWN(0),
        SURFACE_PAVED(1),
        SURFACE_UNPAVED(2),
        UNRECOGNIZED(-1);

        @Override
        public final int getNumber() {
            // SurfaceType.UNRECOGNIZED holds -1, yet getNumber throws rather than return it, so
            // callers must rule out UNRECOGNIZED before asking for a number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("<");
            sb.append(RoadSurface.SurfaceType.class.getName());
            sb.append('@');
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            // Skipping the number for UNRECOGNIZED keeps toString from calling getNumber on the
            // one constant where it throws.
            if (this != UNRECOGNIZED) {
                sb.append(" number=");
                sb.append(getNumber());
            }
            sb.append(" name=");
            sb.append(name());
            sb.append('>');
            return sb.toString();
        }

        private SurfaceType(int value) {
            this.value = value;
        }

        // Returns null for numbers without a known surface type.
        public static SurfaceType forNumber(int i) {
            // forNumber(-1) also returns null, so this method never yields UNRECOGNIZED. For
            // example, forNumber(2) gives SURFACE_UNPAVED and forNumber(3) gives null.
            if (i == 0) {
                return SURFACE_UNKNOWN;
            }
            if (i == 1) {
                return SURFACE_PAVED;
            }
            if (i != 2) {
                return null;
            }
            return SURFACE_UNPAVED;
        }

        private final int value;
    }

    public ap status;

    public int count;

    public at ranges;

    private static volatile Parser<RoadSurface> parser;

    /**
     * DEFAULT_INSTANCE is created after the parser field is declared and before the static block
     * below runs, so that block receives a fully constructed object.
     */
    public static final RoadSurface DEFAULT_INSTANCE = new RoadSurface();

    static {
        GeneratedMessageLite.a(RoadSurface.class, DEFAULT_INSTANCE);
    }
}
