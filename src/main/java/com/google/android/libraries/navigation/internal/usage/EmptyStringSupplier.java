/*
 * Observable value whose get always yields an empty string; the shared EMPTY instance is the
 * fallback override when manifest meta-data cannot be read.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.observable.ObservableValue;

public final class EmptyStringSupplier
implements ObservableValue {
    public static final EmptyStringSupplier EMPTY = new EmptyStringSupplier(0);

    private EmptyStringSupplier() {
    }

    @Override
    public final Object get() {
        return "";
    }

    public EmptyStringSupplier(int unused) {
    }
}
