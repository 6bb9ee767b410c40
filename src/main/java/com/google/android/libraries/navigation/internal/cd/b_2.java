package com.google.android.libraries.navigation.internal.cd;

import java.lang.reflect.Method;

/** Reflective access to {@code Throwable#addSuppressed}. */
public final class b_2 {

  /** Adds `t` as a suppressed exception to `throwable`. */
  public static void a(Throwable throwable, Throwable t) {
    try {
      // The method is looked up at each call. Any failure drops the suppressed exception silently.
      Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
      method.invoke(throwable, t);
    } catch (Exception ex) {
      // Ignored when addSuppressed cannot be called.
    }
  }
}
