/*
 * Uses reflection to record the second throwable as suppressed on the first, ignoring any
 * exception raised while doing so.
 */
package com.google.android.libraries.navigation.internal.stepcues;

public final class ThrowableSuppressor {
    public static void addSuppressedSafely(Throwable th, Throwable th2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(th, new Object[]{th2});
        } catch (Exception unused) {
        }
    }
}
