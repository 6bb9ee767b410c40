/*
 * Guidance layer that extends bk.b_2 and serves as the GuidanceLayer. NavigationController reaches
 * it through its aic.a_2 wrapper and calls setCollapsed from setEnabled. It overrides o() and
 * a(d_2) with fixed results.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

import com.google.android.libraries.navigation.internal.navapi.GuidanceLayer;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public class OverlayLayer extends com.google.android.libraries.navigation.internal.bk.b_2 implements GuidanceLayer {

    private boolean collapsed;

    @Override
    public Float o() {
        // Fixed value, independent of any state.
        return 0.25f;
    }

    @Override
    protected final boolean t() {
        throw new NoSuchMethodError();
    }

    @Override
    public cp_2.a_2 a(com.google.android.libraries.navigation.internal.mz.d_2 config) {
        // Ignores the config argument and returns cp_2.a_2.a for every input.
        return cp_2.a_2.a;
    }

    public void setCollapsed(boolean collapsed) {
        if (this.collapsed != collapsed) {
            this.collapsed = collapsed;
            throw new NoSuchMethodError();
        }
    }
}
