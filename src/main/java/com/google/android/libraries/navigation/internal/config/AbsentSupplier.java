/*
 * Offers one shared instance, INSTANCE, whose a() returns the static field b_2.a on every call.
 */
package com.google.android.libraries.navigation.internal.config;

import com.google.android.libraries.navigation.internal.aau.b_2;
import com.google.android.libraries.navigation.internal.aau.ci_2;

public final class AbsentSupplier implements ci_2 {
    public static final AbsentSupplier INSTANCE = new AbsentSupplier(0);

    private AbsentSupplier() {
    }

    @Override
    public final Object a() {
        return b_2.a;
    }

    /**
     * The argument is ignored; INSTANCE is built through this public constructor.
     */
    public AbsentSupplier(int ignored) {
    }
}
