/*
 * Supplies a cl_2 through a(). b() gets a jz.f_2 instance from the stored provider and returns the
 * value of its r() method after i_2.b.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aen.cl_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ag_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ag_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ag_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ag_2(provider);
  }

  public static cl_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.r());
  }

  private final cl_2 b() {
    return a(a.a());
  }
}
