/*
 * Central NavigationViewState implementation. It holds the screen's collaborators: TripRepository
 * settings, DocumentsRepository state, an aic.a_2 whose a() yields the OverlayLayer, a map
 * component and a MuteController. It derives display decisions from navConfig, the travel mode and
 * the layout mode. setTravelMode and setLayoutMode pass this to am_2.b only when the value
 * changes, while setEnabled fans the flag out to the collaborators instead. settings,
 * navigationState, guidance, mapComponent and muteController are null-checked before being called;
 * navConfig is dereferenced directly and must be non-null.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.google.android.libraries.navigation.internal.agc.w_2;
import com.google.android.libraries.navigation.internal.ahy.cm_2;
import com.google.android.libraries.navigation.internal.navapi.GuidanceLayer;
import com.google.android.libraries.navigation.internal.navapi.MuteView;
import com.google.android.libraries.navigation.internal.navapi.NavigationViewState;
import com.google.android.libraries.navigation.internal.navapi.OverlayHost;
import com.google.android.libraries.navigation.internal.navapi.RouteSessionHolder;
import com.google.android.libraries.navigation.internal.qq.am_2;

public class NavigationController implements NavigationViewState {

    /**
     * Doubles as the OverlayHost returned by getSettingsView. isAdaptiveLayoutActive reads its
     * overlay flag, and setEnabled pushes to it.
     */
    private final TripRepository settings;

    /**
     * Returned as the RouteSessionHolder. Its route session decides isNavigationActive, and it
     * receives travel-mode, enabled and adaptive-layout updates.
     */
    private final DocumentsRepository navigationState;

    /**
     * a() is called on each access rather than cached, so getGuidance and setEnabled both fetch
     * the layer through this wrapper every time.
     */
    private final com.google.android.libraries.navigation.internal.aic.a_2<OverlayLayer> guidance;

    private final com.google.android.libraries.navigation.internal.bm.b_2 mapComponent;

    private final MuteController muteController;

    private final com.google.android.libraries.navigation.internal.fq.a_2 routeInfo;

    /**
     * Not final: setTravelMode replaces it. WALK turns off canShowOverview and is one of the
     * conditions for isWalkingRoute.
     */
    private w_2 travelMode;

    private final com.google.android.libraries.navigation.internal.jz.f_2 navConfig;

    private final com.google.android.libraries.navigation.internal.ez.c_2 screenInfo;

    private final am_2 dispatcher;

    /**
     * Last value given to setEnabled. It is read only to skip propagation when the same value
     * arrives again.
     */
    private boolean enabled = false;

    private boolean compact = false;

    private boolean active = false;

    private com.google.android.libraries.navigation.internal.z.a_2.a_3 listener;

    /**
     * While this is OVERVIEW, canShowOverview is false. setLayoutMode changes it.
     */
    private com.google.android.libraries.navigation.internal.ge.a_2 layoutMode;

    private View view;

    public NavigationController(TripRepository settings, DocumentsRepository navigationState,
                                com.google.android.libraries.navigation.internal.aic.a_2<OverlayLayer> guidance,
                                com.google.android.libraries.navigation.internal.bm.b_2 mapComponent,
                                MuteController muteController,
                                com.google.android.libraries.navigation.internal.fq.a_2 routeInfo,
                                w_2 travelMode,
                                com.google.android.libraries.navigation.internal.ge.a_2 layoutMode,
                                com.google.android.libraries.navigation.internal.ez.c_2 screenInfo,
                                com.google.android.libraries.navigation.internal.jz.f_2 navConfig,
                                am_2 dispatcher,
                                boolean feature) {
        this.settings = settings;
        this.navigationState = navigationState;
        this.guidance = guidance;
        this.mapComponent = mapComponent;
        this.muteController = muteController;
        this.routeInfo = routeInfo;
        this.travelMode = travelMode;
        this.layoutMode = layoutMode;
        this.screenInfo = screenInfo;

        this.navConfig = navConfig;
        this.dispatcher = dispatcher;
    }

    @Override
    public com.google.android.libraries.navigation.internal.bm.b_2 getMapComponent() {
        return this.mapComponent;
    }

    @Override
    public Boolean isNavigationActive() {
        DocumentsRepository state = this.navigationState;
        // A null repository means not active; otherwise the route session's d() result decides.
        return state != null && state.getRouteSession().d();
    }

    @Override
    public Boolean isWalkingRoute() {
        // All three must hold. For example, WALK mode with a null routeInfo gives false even if
        // fm.a_2.a accepts the config.
        return com.google.android.libraries.navigation.internal.fm.a_2.a(this.navConfig)
                && this.routeInfo != null
                && this.travelMode == w_2.WALK;
    }

    @Override
    @SuppressLint("ClientParametersUsage")
    public Boolean isTurnCardEnabled() {
        return this.navConfig.c().a.U;
    }

    @Override
    @SuppressLint("ClientParametersUsage")
    public Boolean isAdaptiveLayoutActive() {
        // Reads the same bi bit that DisplayConfigProvider.isTiltEnabled reports. When it is
        // false, the method returns before touching the repository, so setAdaptiveLayoutDisabled
        // is not called.
        cm_2 config = this.navConfig.c().a;
        if (!config.bi) {
            return Boolean.FALSE;
        }
        // bj is mapped through cm_2.a_2.a. An unmapped value gives null, which is replaced by
        // UNKNOWN_ADAPTIVE_TURN_CARD_LAYOUT_TYPE so the equals calls below never run on null.
        cm_2.a_2 layout =
                cm_2.a_2.a(config.bj);
        if (layout == null) {
            layout = cm_2.a_2.UNKNOWN_ADAPTIVE_TURN_CARD_LAYOUT_TYPE;
        }

        // The GM2 parity layout is always active; otherwise the overlay host decides.
        boolean isActive;
        if (layout.equals(cm_2.a_2.GM2_PARITY)) {
            isActive = true;
        } else {
            // With no settings repository, every non-parity layout counts as inactive.
            TripRepository settings = this.settings;
            isActive = settings != null && settings.isOverlayEnabled();
        }

        // This query has a side effect: each call writes the disabled flag back to the repository.
        // For GM2_PARITY isActive is true, so the flag is false. Otherwise the flag is the
        // negation of isActive: UNKNOWN with isOverlayEnabled false gives true.
        DocumentsRepository repo = this.navigationState;
        if (repo != null) {
            boolean disableFlag = !isActive && !layout.equals(cm_2.a_2.GM2_PARITY);
            repo.setAdaptiveLayoutDisabled(disableFlag);
        }
        return isActive;
    }

    @Override
    public Boolean canShowOverview() {
        // Every term must pass: a guidance wrapper present, a non-empty hi.c_2.a(navConfig)
        // result, hi.c_2.a(screenInfo) true, a travel mode other than WALK, not disabled, and not
        // already in OVERVIEW layout.
        return this.guidance != null
                && !com.google.android.libraries.navigation.internal.hi.c_2.a(this.navConfig).isEmpty()
                && com.google.android.libraries.navigation.internal.hi.c_2.a(this.screenInfo)
                && this.travelMode != w_2.WALK
                && !this.isDisabled()
                && this.layoutMode != com.google.android.libraries.navigation.internal.ge.a_2.OVERVIEW;
    }

    public void setLayoutMode(com.google.android.libraries.navigation.internal.ge.a_2 layoutMode) {
        // Compares by reference with the previous mode. Setting the same mode twice calls am_2.b
        // only once.
        com.google.android.libraries.navigation.internal.ge.a_2 prev = this.layoutMode;
        this.layoutMode = layoutMode;
        if (layoutMode != prev) {
            am_2.b(this);
        }
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    public void setCardListener(com.google.android.libraries.navigation.internal.z.a_2.a_3 listener, Context context) {
        // Stored even when null, which clears any earlier listener.
        this.listener = listener;
        if (listener != null) {
            // The looked-up size is not used.
            context.getResources()
                    .getDimensionPixelSize(com.google.android.libraries.navigation.internal.fv.a_2.a);
        }
    }


    public void setEnabled(boolean enabled) {
        // Repeated calls with the same value do nothing. On a change the flag goes to settings,
        // state, the mute controller as its muted value, the map when it is an fu.a_2, and the
        // guidance layer's setCollapsed. This method does not call am_2.b itself;
        // MuteController.setMuted does when its own flag changes.
        if (this.enabled != enabled) {
            this.enabled = enabled;

            TripRepository settings = this.settings;
            if (settings != null) {
                settings.setEnabled(enabled);
            }
            DocumentsRepository state = this.navigationState;
            if (state != null) {
                state.setEnabled(enabled);
            }
            MuteController mute = this.muteController;
            if (mute != null) {
                mute.setMuted(enabled);
            }
            com.google.android.libraries.navigation.internal.bm.b_2 map = this.mapComponent;
            // Only map components that are fu.a_2 instances receive the flag; any other component,
            // including null, is skipped.
            if (map instanceof com.google.android.libraries.navigation.internal.fu.a_2) {
                ((com.google.android.libraries.navigation.internal.fu.a_2) map).a(enabled);
            }
            com.google.android.libraries.navigation.internal.aic.a_2<OverlayLayer> guidance = this.guidance;
            if (guidance != null) {
                guidance.a().setCollapsed(enabled);
            }
        }
    }

    public void setTravelMode(w_2 newTravelMode) {
        // The early return leaves the repository and am_2.b untouched when the mode is unchanged.
        if (this.travelMode == newTravelMode) {
            return;
        }
        this.travelMode = newTravelMode;
        DocumentsRepository state = this.navigationState;
        if (state != null) {
            // The repository is updated before am_2.b, so its travel mode already matches when
            // that call runs.
            state.setTravelMode(newTravelMode);
        }
        am_2.b(this);
    }

    @Override
    public com.google.android.libraries.navigation.internal.fq.a_2 getRouteInfo() {
        return this.routeInfo;
    }

    public DocumentsRepository getNavigationState() {
        return this.navigationState;
    }

    public TripRepository getSettings() {
        return this.settings;
    }

    public OverlayLayer getGuidance() {
        com.google.android.libraries.navigation.internal.aic.a_2<OverlayLayer> guidance = this.guidance;
        // A null wrapper yields null, so getGuidanceView can also return null.
        if (guidance == null) {
            return null;
        }
        return guidance.a();
    }

    public MuteController getMuteController() {
        return this.muteController;
    }

    @Override
    public RouteSessionHolder getStateView() {
        // The interface-typed getters delegate to the concrete ones, relying on
        // DocumentsRepository, TripRepository, OverlayLayer and MuteController implementing the
        // navapi view types.
        return getNavigationState();
    }

    @Override
    public OverlayHost getSettingsView() {
        return getSettings();
    }

    @Override
    public GuidanceLayer getGuidanceView() {
        return getGuidance();
    }

    @Override
    public MuteView getMuteView() {
        return getMuteController();
    }

    public Boolean isDisabled() {
        // Returns the constant false, so the isDisabled terms in canShowOverview, hasMapComponent
        // and hasMuteController never change their results.
        return false;
    }

    @Override
    public Boolean isSuppressed() {
        return false;
    }

    @Override
    public Boolean isCompact() {
        return false;
    }

    @Override
    public Boolean hasMapComponent() {
        // In effect true exactly when a map component was supplied at construction.
        return this.mapComponent != null && !this.isDisabled();
    }

    @Override
    public Boolean hasMuteController() {
        return this.muteController != null && !this.isDisabled();
    }
}
