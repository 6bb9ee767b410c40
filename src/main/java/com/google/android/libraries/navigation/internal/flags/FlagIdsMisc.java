/*
 * Holds three public ConfigKey constants, each an IntKey made from the id in its name; field
 * initializers and the static block run in textual order when the class is first initialized.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.abl.ConfigKeyTypes;
import com.google.android.libraries.navigation.internal.keys.IntKey;

/**
 * Miscellaneous flag IDs.
 */
public final class FlagIdsMisc {
    public static final ConfigKeyTypes.ConfigKey flag74998 = new IntKey(74998);
    public static final ConfigKeyTypes.ConfigKey flag167913 = new IntKey(167913);
    public static final ConfigKeyTypes.ConfigKey flag167912 = new IntKey(167912);

    static {
        new IntKey(20071);
        new IntKey(20072);
    }
}
