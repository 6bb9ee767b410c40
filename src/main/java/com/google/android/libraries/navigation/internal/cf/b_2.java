package com.google.android.libraries.navigation.internal.cf;

import com.google.android.libraries.navigation.internal.clearcut.as_2;

/**
 * Reads the given clock once when created.
 */
public final class b_2 {

  /**
   * Used for timings
   */
  private final com.google.android.libraries.navigation.internal.qh.b_2 a;

  /**
   * t is not stored and takes no part in the timing.
   */
  private b_2(as_2 t, com.google.android.libraries.navigation.internal.qh.b_2 clock) {
    this.a = clock;
  }

  /**
   * Returns the difference between the clock's {@code c()} and {@code f()} readings.
   */
  private final long a() {
    // The result is discarded by b().
    return a.c()
        - a.f();
  }

  /**
   * The clock is read under the instance lock.
   */
  private final synchronized void b() {
    // The reading is not kept.
    a();
  }

  /**
   * Creates an instance and reads the clock.
   */
  public static b_2 a(as_2 t, com.google.android.libraries.navigation.internal.qh.b_2 clock) {
    // The clock is read once, during creation.
    b_2 w = new b_2(t, clock);
    w.b();
    return w;
  }
}
