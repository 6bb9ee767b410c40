package com.google.android.libraries.navigation.internal.util;

public final class ThrowableUtil {
  public static void addSuppressed(Throwable t, Throwable suppressed) {
    // Called via reflection; any failure is ignored.
    try {
      // On runtimes lacking Throwable.addSuppressed, t is left unchanged.
      Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(t, suppressed);
    } catch (Exception e) {
      // ignore
    }
  }
}
