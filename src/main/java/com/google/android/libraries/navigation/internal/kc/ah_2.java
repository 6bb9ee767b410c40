/*
 * Returns a cs_2 from a(). b() asks the held provider for a jz.f_2 instance, calls its t() method
 * and passes the value through i_2.b. New instances come only from the static a(provider).
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aen.cs_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ah_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ah_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ah_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ah_2(provider);
  }

  private static cs_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.t());
  }

  /**
   * No cs_2 is kept, so every a() call goes back to the provider and calls t() again.
   */
  private final cs_2 b() {
    return a(a.a());
  }
}
