/*
 * Produces a ka.c_2<ap> on demand. a() hands off to b(), which takes a ka.a_2 instance from the
 * stored provider, calls its a method with the jz.f_2::l method reference, and passes the result
 * through i_2.b. The constructor is private, so the static a(provider) is the only way to build
 * one.
 */
package com.google.android.libraries.navigation.internal.kb;

import com.google.android.libraries.navigation.internal.aen.ap;
import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class c_2 implements d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.ka.a_2> a;

  private c_2(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static c_2 a(a_2<com.google.android.libraries.navigation.internal.ka.a_2> provider) {
    return new c_2(provider);
  }

  private static com.google.android.libraries.navigation.internal.ka.c_2<ap> a(com.google.android.libraries.navigation.internal.ka.a_2 instance) {
    return i_2.b(instance.a(com.google.android.libraries.navigation.internal.jz.f_2::l));
  }

  /**
   * Runs the whole chain on every call and keeps no result, so two calls to a() each ask the
   * provider for an instance again.
   */
  private final com.google.android.libraries.navigation.internal.ka.c_2<ap> b() {
    return a(a.a());
  }
}
