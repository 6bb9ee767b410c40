/*
 * Builds a ka.c_2<gb_2> each time a() is called. b() takes a ka.a_2 instance from the stored
 * provider and gives it the jz.f_2::Q method reference through its a method, then passes what
 * comes back through i_2.b. New objects come only from the static a(provider), because the
 * constructor is private.
 */
package com.google.android.libraries.navigation.internal.kb;

import com.google.android.libraries.navigation.internal.ahy.gb_2;
import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class e_2 implements d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.ka.a_2> a;

  private e_2(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static e_2 a(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    return new e_2(provider);
  }

  private static com.google.android.libraries.navigation.internal.ka.c_2<gb_2> a(com.google.android.libraries.navigation.internal.ka.a_2 instance) {
    return i_2.b(instance.a(com.google.android.libraries.navigation.internal.jz.f_2::Q));
  }

  /**
   * Caches nothing, so every a() call fetches a fresh ka.a_2 from the provider and repeats the
   * lookup.
   */
  private final com.google.android.libraries.navigation.internal.ka.c_2<gb_2> b() {
    return a(a.a());
  }
}
