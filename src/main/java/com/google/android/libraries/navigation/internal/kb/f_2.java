/*
 * Returns a ka.c_2<bn> from a(). b() asks the stored provider for a ka.a_2 instance and calls that
 * instance's a method with the jz.f_2::p method reference. The result passes through i_2.b before
 * it is returned. Because the constructor is private, callers obtain this factory only through the
 * static a(provider).
 */
package com.google.android.libraries.navigation.internal.kb;

import com.google.android.libraries.navigation.internal.aen.bn;
import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class f_2 implements d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.ka.a_2> a;

  private f_2(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static f_2 a(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    return new f_2(provider);
  }

  private static com.google.android.libraries.navigation.internal.ka.c_2<bn> a(com.google.android.libraries.navigation.internal.ka.a_2 instance) {
    return i_2.b(instance.a(com.google.android.libraries.navigation.internal.jz.f_2::p));
  }

  /**
   * Nothing is remembered between calls, so each a() repeats the provider lookup and the call to
   * ka.a_2.
   */
  private final com.google.android.libraries.navigation.internal.ka.c_2<bn> b() {
    return a(a.a());
  }
}
