/*
 * Route queries that pair an active flag with a c_2 source and two cp_2.a_2 results. Like the
 * other state sources here, it extends cp_2.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.hc.c_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;

public interface RouteStateSource extends cp_2 {

    Boolean isRouteActive();

    c_2 getRouteSource();

    cp_2.a_2 getRouteState();

    cp_2.a_2 getRouteStatus();
}
