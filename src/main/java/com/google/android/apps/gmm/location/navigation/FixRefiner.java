package com.google.android.apps.gmm.location.navigation;

import android.content.Context;

import com.google.android.libraries.geo.mapcore.api.model.z_2;
import com.google.android.libraries.navigation.internal.ky.t_2;
import com.google.android.libraries.navigation.internal.me.g_2;

/** A tool used to refine position fixes using the map data. */
public final class FixRefiner {

  private final g_2 snapConfig;
  private final t_2 roadModel;
  private final Context appContext;

  FixRefiner(Context context, g_2 snapConfig, t_2 roadModel) {
    // The application context is kept rather than the caller's context, so a shorter-lived Context
    // is not held.
    this.appContext = context.getApplicationContext();
    this.snapConfig = snapConfig;
    this.roadModel = roadModel;
  }

  /**
   * Mutates the position of the given fix to follow the roads, if the check for its location
   * passes.
   */
  public void refineFix(com.google.android.libraries.navigation.internal.es.j_2.a_2 position) {
    z_2 location = position.g();
    // The fix is left unchanged unless the location check passes. A new snapper is built on each
    // call that does pass.
    if (com.google.android.libraries.navigation.internal.eo.j_2.a(location, appContext)) {
      z_2 refined =
          com.google.android.libraries.navigation.internal.eo.j_2.a(snapConfig, roadModel).a(location);
      position.a(refined);
    }
  }
}
