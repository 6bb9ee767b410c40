/*
 * Keeps an f_2 mute component in step with a g_2 mute source. Each component is built from the
 * source's a() and b() values plus one shared MuteStateListener, which writes user choices back to
 * the source. onAttach registers this object as the source's g_2.a_2 callback and onDetach removes
 * it, so the two should be called in pairs. While attached, every d() callback rebuilds the
 * component and then passes this to am_2.b. The muted flag is separate from the source and changes
 * only through setMuted.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.apps.gmm.navigation.ui.common.views.TriStateMuteView;
import com.google.android.apps.gmm.navigation.ui.common.views.f_2;
import com.google.android.libraries.navigation.internal.navapi.MuteView;
import com.google.android.libraries.navigation.internal.qq.am_2;
import com.google.android.libraries.navigation.internal.vf.g_2;

public class MuteController implements MuteView, g_2.a_2 {

    private final g_2 muteSource;

    /**
     * Independent of the mute source: only setMuted changes it.
     */
    private boolean muted = false;

    /**
     * Computed once in the constructor, so later configuration changes do not update
     * isMuteEnabled.
     */
    private final boolean isSmallScreen;

    /**
     * Replaced rather than mutated on each rebuild. An instance fetched earlier from
     * getMuteComponent is no longer the current one after d() or onAttach.
     */
    private f_2 muteComponent;

    private final TriStateMuteView.a_2 stateListener;

    private final am_2 dispatcher;

    public MuteController(Context context, am_2 dispatcher, g_2 muteSource,
                          final com.google.android.libraries.navigation.internal.jz.f_2 navConfig) {
        this.dispatcher = dispatcher;
        this.muteSource = muteSource;
        // Created once and passed to every rebuilt component, so all components report to the same
        // source.
        this.stateListener = new MuteStateListener(muteSource);
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        // Inclusive bound: a smallest width of exactly 360 dp counts as small, making
        // isMuteEnabled true.
        this.isSmallScreen = configuration.smallestScreenWidthDp <= 360;

        this.muteComponent = new f_2(muteSource.a(), muteSource.b(),
                this.stateListener);
    }

    @Override
    public f_2 getMuteComponent() {
        return this.muteComponent;
    }

    private final void rebuildView() {
        this.muteComponent = new f_2(
                this.muteSource.a(), this.muteSource.b(), this.stateListener);
    }

    @Override
    public Boolean isMuteEnabled() {
        // Returns the constructor's screen-size test, not anything read from the mute source.
        return this.isSmallScreen;
    }

    @Override
    public Boolean isMutedState() {
        return this.muted;
    }

    @Override
    public void d() {
        // Rebuilding before am_2.b means getMuteComponent already returns the new component when
        // am_2.b runs.
        rebuildView();
        am_2.b(this);
    }

    public void onAttach() {
        // Registers first, then rebuilds, so the component reflects the source's values at attach
        // time rather than those captured at construction.
        this.muteSource.a(this);
        rebuildView();
        am_2.b(this);
    }

    public void onDetach() {
        this.muteSource.b(this);
    }

    public void setMuted(boolean muted) {
        // The guard skips am_2.b when nothing changes: setMuted(true) twice in a row calls it
        // once.
        if (this.muted != muted) {
            this.muted = muted;
            am_2.b(this);
        }
    }
}
