/*
 * Mute queries implemented by MuteController: two Boolean flags, plus the f_2 component it builds
 * from its mute source.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.apps.gmm.navigation.ui.common.views.f_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public interface MuteView extends cp_2 {

    Boolean isMuteEnabled();

    f_2 getMuteComponent();

    Boolean isMutedState();
}
