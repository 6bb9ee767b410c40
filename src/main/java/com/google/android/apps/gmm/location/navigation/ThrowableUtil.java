/*
 * Attaches a suppressed throwable through reflection, so any lookup or invocation failure leaves
 * the first throwable unchanged.
 */
package com.google.android.apps.gmm.location.navigation;

public final class ThrowableUtil
{
  // Calls addSuppressed reflectively and ignores any failure.
  public static void addSuppressed(Throwable paramThrowable1, Throwable paramThrowable2)
  {
    try
    {
      Throwable.class.getDeclaredMethod("addSuppressed", new Class[] { Throwable.class }).invoke(paramThrowable1, new Object[] { paramThrowable2 });
      return;
    }
    catch (Exception ignored) {}
  }
}
