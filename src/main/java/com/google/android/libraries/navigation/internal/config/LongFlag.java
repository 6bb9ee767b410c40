/*
 * Flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

public final class LongFlag extends Flag {
    public LongFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
