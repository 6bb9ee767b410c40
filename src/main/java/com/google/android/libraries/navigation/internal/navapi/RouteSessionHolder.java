/*
 * Exposes a route session. NavigationController's getStateView returns its DocumentsRepository
 * through this type.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.bm.b_2;
import com.google.android.libraries.navigation.internal.mr.a_2;

public interface RouteSessionHolder extends b_2 {

    a_2 getRouteSession();

}
