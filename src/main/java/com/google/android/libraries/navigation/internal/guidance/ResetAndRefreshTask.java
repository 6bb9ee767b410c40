/*
 * Closes the off-car refresh window ten seconds after the last route change. It clears refreshing,
 * then redraws so the notification reflects the closed window, and the loop stops at its next
 * tick.
 */
package com.google.android.libraries.navigation.internal.guidance;

/**
 * REFERENCED FROM: NavigationForegroundController
 */
final class ResetAndRefreshTask implements Runnable {
    private final NavigationForegroundController controller;

    ResetAndRefreshTask(NavigationForegroundController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        NavigationForegroundController.clearRefreshing(controller, false);
        controller.updateNotification();
    }
}
