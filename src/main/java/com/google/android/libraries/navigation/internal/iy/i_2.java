/*
 * Tile loader that never produces a tile: a load reports an UnsupportedOperationException through
 * o_2.a and returns a result carrying UNEXPECTED_EXCEPTION, while a(byte[]) throws the exception
 * directly.
 */
package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.geo.mapcore.api.model.ay_2;
import com.google.android.libraries.navigation.internal.afl.u_2;
import com.google.android.libraries.navigation.internal.style.bz_2;
import com.google.android.libraries.navigation.internal.style.ce_2;
import com.google.android.libraries.navigation.internal.style.cf_2;

/** Tile loader that always fails. */
final class i_2 implements com.google.android.libraries.navigation.internal.tr.g_2 {

  @Override
  public cf_2 a(
      com.google.android.libraries.navigation.internal.fe.f_2.b_2 config, u_2 type, bz_2 tileKey,
      byte[] cacheData, ay_2 readPerformance) {
    Throwable t = new UnsupportedOperationException();
    t.fillInStackTrace();
    // The exception is only reported, not thrown, so the caller receives a failure result.
    com.google.android.libraries.navigation.internal.lo.o_2.a(t);
    return cf_2.a(ce_2.UNEXPECTED_EXCEPTION);
  }

  @Override
  public boolean a(byte[] data) {
    throw new UnsupportedOperationException();
  }
}
