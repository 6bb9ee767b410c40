/*
 * Answers the DisplayFlags queries from three places: the jz.f_2 config for tilt and flag bits,
 * the Android Context for screen size, and a visibility flag set from outside through setVisible.
 * isTiltEnabled and isFlagSet dereference config, the two screen queries dereference context, and
 * a() dereferences panelProvider. Each of these fields must therefore be non-null before the
 * matching method runs. isDisplayVisible needs none of them.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.navigation.internal.connectivity.v_2;
import com.google.android.libraries.navigation.internal.navapi.DisplayFlags;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public class DisplayConfigProvider implements DisplayFlags {

    private Context context;

    private com.google.android.libraries.navigation.internal.jz.f_2 config;

    private com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.og.a_2> panelProvider;

    /**
     * Starts false, so isDisplayVisible reports false until setVisible(true) is called.
     */
    private boolean visible;

    public DisplayConfigProvider() {
    }

    @Override
    public Boolean b() {
        return Boolean.TRUE;
    }

    @Override
    @SuppressLint("ClientParametersUsage")
    public Boolean isTiltEnabled() {
        // Reads the same bi bit that NavigationController.isAdaptiveLayoutActive uses to gate the
        // adaptive layout.
        return this.config.c().a.bi;
    }

    @Override
    public Boolean isNotWideScreen() {
        // v_2.a classifies the Context's screen. Any class it returns other than WIDE yields true.
        v_2 screenSize = v_2.a(this.context);
        return !v_2.WIDE.equals(screenSize);
    }

    @Override
    @SuppressLint("ClientParametersUsage")
    public Boolean isFlagSet() {
        return this.config.z().m;
    }

    @Override
    public cp_2.a_2 a() {
        // Calls a() on the object panelProvider supplies, then returns the fixed cp_2.a_2.a
        // whatever that call did.
        this.panelProvider.a().a();
        return cp_2.a_2.a;
    }

    @Override
    public Boolean isDisplayVisible() {
        return this.visible;
    }

    @Override
    public Boolean isSmallScreenDevice() {
        Resources resources = this.context.getResources();
        // smallestScreenWidthDp is the smaller screen dimension in dp, so the result does not
        // change with orientation. A 360x640 dp screen counts as small and a 411 dp one does not.
        int screenWidthDp = resources.getConfiguration().smallestScreenWidthDp;

        int SMALL_SCREEN_WIDTH = 360;
        // The bound is inclusive: exactly 360 dp gives true. It matches the test in
        // MuteController's constructor.
        return screenWidthDp <= SMALL_SCREEN_WIDTH;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
