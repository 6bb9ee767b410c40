/*
 * Flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

public final class StringListFlag extends Flag {
    public StringListFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
