/*
 * Supplier whose a() always returns false; INSTANCE can be shared, and the int constructor ignores
 * its argument.
 */
package com.google.android.libraries.navigation.internal.oo;

import com.google.android.libraries.navigation.internal.aau.ci_2;

public final class FalseSupplier implements ci_2<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    private FalseSupplier() {
    }

    public FalseSupplier(int i) {
    }

    @Override
    public final Boolean a() {
        return false;
    }
}
