/*
 * Returns a cm_2 from a(). b() fetches a jz.f_2 instance from the held provider, calls s() on it
 * and passes the value through i_2.b. Construction goes only through the static a(provider).
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aen.cm_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class af_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private af_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static af_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new af_2(provider);
  }

  private static cm_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.s());
  }

  /**
   * Keeps no result, so every a() call fetches a fresh jz.f_2 instance from the provider and calls
   * s() on it again.
   */
  private final cm_2 b() {
    return a(a.a());
  }
}
