package com.google.android.libraries.navigation.internal.iy;

/** Storage for a boolean flag per level. */
public interface g_2 {

  /**
   * Level that the stored flag is compared against in j_2.
   */
  int a();

  /**
   * Records the flag for the level.
   */
  void a(int level, boolean flag);
}
