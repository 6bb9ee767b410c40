/*
 * Handles car connection state events from the subscription made in
 * ServiceLifecycleDelegate.start(). It passes the owner's settings and notificationController to
 * aw_2.a, then calls settings.a(). The event's payload is never read.
 */
package com.google.android.libraries.navigation.internal.guidance;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.xh.j_2;

/**
 * INTERNAL REFERENCE: ServiceLifecycleDelegate
 * Handles car connection state changes.
 */
final class CarConnectionSubscriber implements com.google.android.libraries.navigation.internal.xh.k_2<com.google.android.libraries.navigation.internal.bx.m_2.a_2> {
    private final ServiceLifecycleDelegate owner;

    CarConnectionSubscriber(ServiceLifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void a(j_2<com.google.android.libraries.navigation.internal.bx.m_2.a_2> event) {
        aw_2.a(owner.settings);
        aw_2.a(owner.notificationController);
        owner.settings.a();
    }
}
