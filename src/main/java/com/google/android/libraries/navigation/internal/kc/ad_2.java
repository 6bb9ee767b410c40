/*
 * Turns a jz.f_2 instance into an ep_2 by calling its P() method and passing the result through
 * i_2.b. This class holds no provider, so its d_2 method a() throws NoSuchMethodError rather than
 * producing a value.
 */
package com.google.android.libraries.navigation.internal.kc;

import com.google.android.libraries.navigation.internal.ahy.ep_2;
import com.google.android.libraries.navigation.internal.aid.i_2;

public final class ad_2 implements com.google.android.libraries.navigation.internal.aid.d_2 {
  // This factory is only used through its static method.
  @Override
  public final Object a() {
    throw new NoSuchMethodError();
  }

  public static ep_2 a(com.google.android.libraries.navigation.internal.jz.f_2 instance) {
    return i_2.b(instance.P());
  }
}
