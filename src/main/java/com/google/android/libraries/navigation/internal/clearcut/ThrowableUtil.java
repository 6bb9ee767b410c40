/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. Any Exception from the method lookup or the call is swallowed, leaving the primary
 * throwable unchanged.
 */
package com.google.android.libraries.navigation.internal.clearcut;

import java.lang.reflect.Method;

public final class ThrowableUtil
{
  public static void addSuppressed(Throwable primary, Throwable suppressed)
  {
    try {
      Method m = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
      m.invoke(primary, suppressed);
    } catch (Exception e) {
      // Failures of the reflective call are ignored.
    }
  }
}
