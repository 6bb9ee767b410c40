/*
 * Defines a message type with no fields. Its a method answers int dispatch codes with a new
 * instance, a Builder, the shared default instance, a lazily built parser, or the result of as_2.a
 * for an empty table. The static block creates that default instance when the class is
 * initialized.
 */
package com.google.android.libraries.navigation.internal.clientstate;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

public final class EmptyProto extends as_2<EmptyProto, EmptyProto.Builder> implements ch_2 {
    public static final EmptyProto DEFAULT_INSTANCE;
    private static volatile co_2<EmptyProto> PARSER;

    private EmptyProto() {
    }

    /**
     * The code is i minus one. i=1 returns the byte 1, i=2 returns null, i=3 calls as_2.a with a
     * zero-length table, i=4 returns a new EmptyProto, i=5 a Builder, i=6 DEFAULT_INSTANCE and i=7
     * the parser; any other value, such as 0 or 8, throws.
     */
    @Override // com.google.android.libraries.navigation.internal.ags.as_2
    protected final Object a(int i, Object obj) {
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                Object[] objArr = new Object[0];
                return as_2.a(DEFAULT_INSTANCE, "", objArr);
            }
            if (ordinal == 3) {
                return new EmptyProto();
            }
            if (ordinal == 4) {
                return new Builder();
            }
            if (ordinal != 5) {
                if (ordinal == 6) {
                    co_2<EmptyProto> parser = PARSER;
                    if (parser == null) {
                        // Reading PARSER a second time under the lock keeps two racing threads
                        // from each creating a parser.
                        synchronized (EmptyProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new as_2.c_2<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                } else if (ordinal != 1) {
                    throw new UnsupportedOperationException();
                }
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }

    public static final class Builder extends as_2.a_2<EmptyProto, Builder> implements ch_2 {
        Builder() {
            super(EmptyProto.DEFAULT_INSTANCE);
        }
    }

    static {
        EmptyProto emptyProto = new EmptyProto();
        DEFAULT_INSTANCE = emptyProto;
        as_2.a(EmptyProto.class, emptyProto);
    }
}
