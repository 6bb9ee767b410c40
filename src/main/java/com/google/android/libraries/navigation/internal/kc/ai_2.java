/*
 * Supplies a ga_2 through the d_2 contract. b() takes a jz.f_2 instance from the stored provider,
 * calls its h_() method and passes the result through i_2.b. The private constructor leaves the
 * static a(provider) as the only way to create one.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aek.ga_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ai_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ai_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ai_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ai_2(provider);
  }

  private static ga_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.h_());
  }

  /**
   * Repeats the provider lookup and the h_() call on every a(), since nothing is stored between
   * calls.
   */
  private final ga_2 b() {
    return a(a.a());
  }
}
