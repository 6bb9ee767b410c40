/*
 * Runs one tick of the controller's one-second refresh loop. While the refreshing flag holds, it
 * redraws the notification and posts itself again 1000 ms later. Once the flag is cleared, the
 * next tick ends the loop without reposting.
 */
package com.google.android.libraries.navigation.internal.guidance;

/**
 * REFERENCED FROM: NavigationForegroundController
 */
final class PeriodicRefreshRunnable implements Runnable {
    private final NavigationForegroundController controller;

    PeriodicRefreshRunnable(NavigationForegroundController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (NavigationForegroundController.isRefreshing(controller)) {
            controller.updateNotification();
            NavigationForegroundController.getHandler(controller).postDelayed(NavigationForegroundController.getPeriodicRefresh(controller), 1000L);
        }
    }
}
