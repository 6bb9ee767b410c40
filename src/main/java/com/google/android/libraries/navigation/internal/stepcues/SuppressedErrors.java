/*
 * Uses reflection to attach the second throwable as suppressed on the first, silently ignoring any
 * failure to do so.
 */
package com.google.android.libraries.navigation.internal.stepcues;

public final class SuppressedErrors {
    public static void addSuppressedSafely(Throwable th, Throwable th2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(th, new Object[]{th2});
        } catch (Exception unused) {
        }
    }
}
