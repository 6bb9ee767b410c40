/*
 * Flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

public final class StringSetFlag extends Flag {
    public StringSetFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
