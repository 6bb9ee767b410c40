/*
 * Attaches suppressed to throwable by looking up Throwable.addSuppressed through reflection. Any
 * exception from the lookup or the call is ignored, so the call then does nothing.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import java.lang.reflect.Method;

public final class ThrowableHelper {
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        try {
            Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            method.invoke(throwable, suppressed);
        }
        catch(Exception ignored) {
        }
    }
}
