package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.geo.mapcore.api.model.au_2;
import com.google.android.libraries.navigation.internal.afl.aj_2;
import com.google.android.libraries.navigation.internal.afl.u_2;

/** Global settings for the road graph dataset. */
public interface h_2 extends com.google.android.libraries.navigation.internal.tr.l_2 {

  /**
   * Computed once, when the interface is initialized.
   */
  int a = computeDefaultLevel();

  /** Returns the default level of road graph tiles. */
  static int computeDefaultLevel() {
    final int maxZoomLevel =
        com.google.android.libraries.navigation.internal.aev.a_2.a_3.b_2.MAX_ZOOM_LEVEL.b;
    final aj_2 defaults = aj_2.a;
    return defaults.c;
  }

  u_2 b = u_2.GMM_ROAD_GRAPH;

  /**
   * Dataset name that f_2.b() writes into the tile config.
   */
  au_2 c = new au_2("roadgraph2", h_2.b);
}
