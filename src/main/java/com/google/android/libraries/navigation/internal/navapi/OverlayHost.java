/*
 * Overlay queries that TripRepository answers for NavigationController. Beyond its own flag and
 * state, it also hands out the panel state source and the display flags.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.gc.a_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public interface OverlayHost extends cp_2 {
    Boolean isOverlayEnabled();

    a_2 getOverlayState();

    PanelStateSource getPanelStateSource();

    DisplayFlags getDisplayFlags();
}
