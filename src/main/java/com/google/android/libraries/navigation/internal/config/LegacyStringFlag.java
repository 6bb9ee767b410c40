/*
 * Deprecated flag kind that passes its string and FlagDefault unchanged to Flag.
 */
package com.google.android.libraries.navigation.internal.config;

@Deprecated
public final class LegacyStringFlag extends Flag {
    public LegacyStringFlag(String str, FlagDefault flagDefault) {
        super(str, flagDefault);
    }
}
