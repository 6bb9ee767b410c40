/*
 * Forwards navigation state changes to the owning SnappingTracer's tracerJni, each paired with a
 * time read from the owner's timeSource; every callback does nothing when tracerJni is null.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.lp.bi_2;

final class SnappingListener
  implements com.google.android.libraries.navigation.internal.uk.i_2.c_2,
        com.google.android.libraries.navigation.internal.uk.q_2,
        com.google.android.libraries.navigation.internal.uk.r_2
{
  private final SnappingTracer owner;

  // Tells the tracer whether the mode is anything other than OFF.
  @Override
  public final void a(com.google.android.libraries.navigation.internal.uk.i_2.a_2 oldMode, com.google.android.libraries.navigation.internal.uk.i_2.a_2 newMode)
  {
    bi_2.LOCATION_DISPATCHER.a(true);
    // Read into a local so the null check and the call use the same reference.
    SnappingTracerJni localSnappingTracerJni = this.owner.tracerJni;
    if (localSnappingTracerJni != null)
      localSnappingTracerJni.k(!newMode.equals(com.google.android.libraries.navigation.internal.uk.i_2.a_2.OFF), this.owner.timeSource.c());
  }

  // Tells the tracer whether the state is OFF_ROUTE.
  @Override
  public final void a(com.google.android.libraries.navigation.internal.uk.l_2 offRouteInfo)
  {
    bi_2.LOCATION_DISPATCHER.a(true);
    SnappingTracer localSnappingTracer = this.owner;
    SnappingTracerJni localSnappingTracerJni = localSnappingTracer.tracerJni;
    if (localSnappingTracerJni != null)
      localSnappingTracerJni.n(offRouteInfo == com.google.android.libraries.navigation.internal.uk.l_2.OFF_ROUTE, localSnappingTracer.timeSource.c());
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.wd.p_2 rawLocation, com.google.android.libraries.navigation.internal.uk.t_2 snappedLocation, boolean isBetterMatch)
  {
    // Snapped locations that are not a better match are dropped before any work, including the
    // time read.
    if (!isBetterMatch)
      return;
    SnappingTracer localSnappingTracer = this.owner;
    SnappingTracerJni localSnappingTracerJni = localSnappingTracer.tracerJni;
    if (localSnappingTracerJni != null)
      localSnappingTracerJni.f(rawLocation.a.d().f, localSnappingTracer.timeSource.c());
  }

  /**
   * The owner must not be null, because every callback reads its fields.
   */
  SnappingListener(SnappingTracer owner)
  {
    this.owner = owner;
  }
}
