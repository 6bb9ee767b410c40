/*
 * Aggregate state of a navigation screen, implemented by NavigationController. Accessors hand out
 * the map component, the route info and four sub-views: route session holder, overlay host,
 * guidance layer and mute view. Boolean queries report feature, layout and availability state
 * derived from config and travel mode. setView is the only mutator declared here, so other state
 * changes go through the implementing class's own setters.
 */
package com.google.android.libraries.navigation.internal.navapi;

import android.view.View;

import com.google.android.libraries.navigation.internal.bm.b_2;
import com.google.android.libraries.navigation.internal.fq.a_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public interface NavigationViewState extends cp_2 {

    b_2 getMapComponent();

    void setView(View view);

    a_2 getRouteInfo();

    RouteSessionHolder getStateView();

    OverlayHost getSettingsView();

    GuidanceLayer getGuidanceView();

    MuteView getMuteView();

    Boolean isNavigationActive();

    Boolean isSuppressed();

    Boolean isWalkingRoute();

    Boolean isTurnCardEnabled();

    Boolean isCompact();

    Boolean hasMapComponent();

    Boolean isAdaptiveLayoutActive();

    Boolean hasMuteController();

    Boolean canShowOverview();
}
