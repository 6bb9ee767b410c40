/*
 * Flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

public final class LongListFlag extends Flag {
    public LongListFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
