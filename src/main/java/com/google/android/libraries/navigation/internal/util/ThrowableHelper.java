package com.google.android.libraries.navigation.internal.util;

/** Helper methods for {@code Throwable}s. */
public final class ThrowableHelper {
  public static void addSuppressed(Throwable t, Throwable suppressed) {
    // Called via reflection; any failure is ignored.
    try {
      // Throwable.addSuppressed is absent on older runtimes; then nothing happens and t is
      // unchanged.
      Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(t, suppressed);
    } catch (Exception e) {
      // ignore
    }
  }
}
