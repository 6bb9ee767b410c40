/*
 * Supplies an eh_2 through the d_2 contract. b() takes a jz.f_2 instance from the stored provider
 * and returns the value of its N() method after i_2.b.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.ahy.eh_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ae_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ae_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ae_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ae_2(provider);
  }

  public static eh_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.N());
  }

  private final eh_2 b() {
    return a(a.a());
  }
}
