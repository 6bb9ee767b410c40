package com.google.android.libraries.navigation.internal.stepcues;

/** Utility for adding suppressed exceptions reflectively. */
public final class SuppressedExceptions {

  public static void addSuppressed(Throwable thrown, Throwable suppressed) {
    // Any failure to find or invoke the method is swallowed, leaving thrown unchanged.
    try {
      Throwable.class
          .getDeclaredMethod("addSuppressed", Throwable.class)
          .invoke(thrown, suppressed);
    } catch (Exception aex) {
      // Suppression is best effort.
    }
  }
}
