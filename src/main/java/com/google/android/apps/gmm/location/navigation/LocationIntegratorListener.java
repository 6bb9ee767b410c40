/*
 * Shared single instance that passes each millisecond timestamp it is given, unchanged, to
 * LocationIntegratorJni.b.
 */
package com.google.android.apps.gmm.location.navigation;

public final class LocationIntegratorListener implements com.google.android.libraries.navigation.internal.es.u_2 {
  public static final LocationIntegratorListener INSTANCE = new LocationIntegratorListener();

  @Override
  public final void a(long nowMs) {
    LocationIntegratorJni.b(nowMs);
  }
}
