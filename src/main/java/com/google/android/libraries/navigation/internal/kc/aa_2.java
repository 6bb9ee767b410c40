/*
 * Supplies a jz.t_2 through the d_2 contract. a() goes through b(), which takes a jz.f_2 instance
 * from the stored provider and returns its c() result after passing it through i_2.b.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class aa_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private aa_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static aa_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new aa_2(provider);
  }

  public static com.google.android.libraries.navigation.internal.jz.t_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.c());
  }

  private final com.google.android.libraries.navigation.internal.jz.t_2 b() {
    return a(a.a());
  }
}
