/*
 * Bridges TriStateMuteView's a_2 callback to a g_2 mute source. Each reported i_2 state is passed
 * straight to muteSource.a, and the String argument is ignored. MuteController creates one per
 * instance and reuses it for every component it builds.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

import com.google.android.apps.gmm.navigation.ui.common.views.TriStateMuteView;
import com.google.android.libraries.navigation.internal.vf.g_2;
import com.google.android.libraries.navigation.internal.vf.i_2;

final class MuteStateListener implements TriStateMuteView.a_2 {
    private final g_2 muteSource;

    MuteStateListener(g_2 muteSource) {
        this.muteSource = muteSource;
    }

    @Override
    public final void a(i_2 muteState, String str) {
        this.muteSource.a(muteState);
    }
}
