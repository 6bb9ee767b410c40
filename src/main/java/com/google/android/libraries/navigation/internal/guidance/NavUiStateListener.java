/*
 * Forwards each nav UI state change to the owning ServiceLifecycleDelegate. An OFF state goes to
 * onGuidanceStopped(), which resets the step number and detaches the notification, and every other
 * state goes to onNavStateChanged().
 */
package com.google.android.libraries.navigation.internal.guidance;

/**
 * Handles UI state changes for Navigation.
 * REFERENCED FROM: ServiceLifecycleDelegate
 */
final class NavUiStateListener implements com.google.android.libraries.navigation.internal.uk.i_2.e_2 {
    private final ServiceLifecycleDelegate owner;

    NavUiStateListener(ServiceLifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.uk.i_2.b_2 state) {
        if (state.a() == com.google.android.libraries.navigation.internal.uk.i_2.a_2.OFF) {
            owner.onGuidanceStopped();
        } else {
            owner.onNavStateChanged(state);
        }
    }
}
