/*
 * Applies the three event kinds from GeneratedEventSubscriber to the owning
 * ServiceLifecycleDelegate's shared fields and its notification controller, redrawing the
 * notification after refresh and guidance events.
 */
package com.google.android.libraries.navigation.internal.guidance;

/**
 * Handles events from the UI event bus.
 */
final class NavEventHandler {
    private final ServiceLifecycleDelegate owner;

    NavEventHandler(ServiceLifecycleDelegate owner) {
        this.owner = owner;
    }

    public final void refreshState() {
        owner.settings.a();
        owner.notificationController.updateNotification();
    }

    public final void onRouteEvent(com.google.android.libraries.navigation.internal.ut.a_2 event) {
        owner.notificationController.onRouteChanged(event);
    }

    public final void onGuidanceEvent(com.google.android.libraries.navigation.internal.fy.c_2 event) {
        // navigating is also read by RouteSubscriber, which drops non-null routes while it is
        // true.
        owner.navigating = event.d;
        owner.notificationController.setPaused(event.c);
        owner.notificationController.updateNotification();

        if (owner.navigating) {
            owner.foregroundHelper.refresh();
        }
    }
}
