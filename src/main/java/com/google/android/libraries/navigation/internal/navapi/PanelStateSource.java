/*
 * Panel queries reached through OverlayHost.getPanelStateSource. They group Boolean visibility and
 * interaction flags, an Integer height, b_2 content and animator values, and three cp_2.a_2 state
 * results.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.qq.cp_2;
import com.google.android.libraries.navigation.internal.xm.b_2;

public interface PanelStateSource extends cp_2 {

    Boolean isPanelVisible();

    Boolean isPanelExpanded();

    Boolean isPanelDraggable();

    Boolean isPanelCollapsible();

    Integer getPanelHeight();

    b_2 getPanelContent();

    b_2 getPanelAnimator();

    cp_2.a_2 getPanelState();

    cp_2.a_2 getPeekState();

    cp_2.a_2 getHiddenState();
}
