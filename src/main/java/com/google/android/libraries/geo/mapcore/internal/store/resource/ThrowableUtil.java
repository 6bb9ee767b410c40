/*
 * Adds suppressed to throwable through a reflective call to Throwable.addSuppressed. Any exception
 * thrown during the lookup or the invocation is swallowed.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import java.lang.reflect.Method;

public final class ThrowableUtil {
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        try {
            Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            method.invoke(throwable, suppressed);
        }
        catch(Exception ignored) {
        }
    }
}
