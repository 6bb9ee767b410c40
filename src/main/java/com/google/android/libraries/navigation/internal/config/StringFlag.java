/*
 * Flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

public final class StringFlag extends Flag {
    public StringFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
