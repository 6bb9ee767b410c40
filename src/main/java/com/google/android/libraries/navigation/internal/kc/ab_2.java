/*
 * Supplies a ca_2 through a(). b() pulls a jz.f_2 instance from the stored provider, calls its q()
 * method and passes the value through i_2.b. Instances come only from the static a(provider).
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.aen.ca_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ab_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> a;

  private ab_2(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    this.a = provider;
  }

  @Override
  public final Object a() {
    return b();
  }

  public static ab_2 a(a_2<com.google.android.libraries.navigation.internal.jz.f_2> provider) {
    return new ab_2(provider);
  }

  private static ca_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.q());
  }

  /**
   * No value is stored, so each call to a() asks the provider for an instance again and calls q()
   * again.
   */
  private final ca_2 b() {
    return a(a.a());
  }
}
