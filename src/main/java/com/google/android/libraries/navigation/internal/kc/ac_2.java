/*
 * Returns an eb_2 from a(). b() pulls a jz.f_2 instance from the held provider and hands the
 * result of its g_() method to i_2.b. The static a(provider) is the only way to create this
 * object.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aek.eb_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ac_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ac_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ac_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ac_2(provider);
  }

  private static eb_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.g_());
  }

  /**
   * Each call re-reads the provider and calls g_() again, because no eb_2 is kept between calls.
   */
  private final eb_2 b() {
    return a(a.a());
  }
}
