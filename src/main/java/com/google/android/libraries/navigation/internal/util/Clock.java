package com.google.android.libraries.navigation.internal.util;

/**
 * The time base depends on the implementation; AnimationClock uses animation time.
 */
public interface Clock {

  /**
   * Returns the current time in milliseconds.
   */
  long currentTimeMillis();
}
