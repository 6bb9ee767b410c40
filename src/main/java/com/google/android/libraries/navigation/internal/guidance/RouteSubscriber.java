/*
 * Applies route updates to the owner's foregroundHelper. A null route clears the helper. A
 * non-null route updates it only while the owner is not navigating, so non-null routes that arrive
 * while navigating are dropped.
 */
package com.google.android.libraries.navigation.internal.guidance;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.wd.u_2;
import com.google.android.libraries.navigation.internal.xh.j_2;

/**
 * INTERNAL REFERENCE: ServiceLifecycleDelegate
 * Handles route updates from guidance.
 */
final class RouteSubscriber implements com.google.android.libraries.navigation.internal.xh.k_2<u_2> {
    private final ServiceLifecycleDelegate owner;

    RouteSubscriber(ServiceLifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void a(j_2<u_2> event) {
        u_2 route = event.d();
        if (route == null) {
            aw_2.a(owner.foregroundHelper).clear();
        } else if (!owner.navigating) {
            aw_2.a(owner.foregroundHelper).update(route);
        }
    }
}
