/*
 * Drives the ongoing navigation notification from guidance, route and car connection state. The
 * active notifier is swapped by mode: the route updater while guiding, the cruising updater while
 * cruising, and the off notifier from startNavigation(). When the notifier changes, setNotifier()
 * calls b() on the old one. An eligible route change stamps lastUpdateTime, and when no car
 * display is active it also opens a ten-second window in which a one-second refresh loop redraws
 * the notification on the main-looper handler. reset() cancels both timers and clears the timing
 * and route state.
 */
package com.google.android.libraries.navigation.internal.guidance;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.aft.aq;
import com.google.android.libraries.navigation.internal.df.bb_2;
import com.google.android.libraries.navigation.internal.clearcut.at;
import com.google.android.libraries.navigation.internal.nr.y_2;
import com.google.android.libraries.navigation.internal.wk.g_2;

/**
 * REFERENCED FROM: ServiceLifecycleDelegate
 * Keeps the ongoing navigation notification in step with guidance, route and car connection state.
 */
public class NavigationForegroundController {
    private static final com.google.android.libraries.navigation.internal.aay.d_2 logger = com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/we/b");
    /**
     * FLAG_IMMUTABLE is added only on API 26 and up. FLAG_UPDATE_CURRENT makes a later
     * setContentIntent with a matching intent update the existing PendingIntent's extras rather
     * than create a new one.
     */
    private static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= 26 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    private final Service service;
    private final com.google.android.libraries.navigation.internal.qh.b_2 clock;
    private final com.google.android.libraries.navigation.internal.bx.m_2 carConnectionMonitor;
    /**
     * The four notifier providers are asked with a() at each use, not once, so each mode switch
     * uses whatever object the provider returns at that moment.
     */
    private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wh.f_2> routeUpdaterProvider;
    private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wg.d_2> cruisingUpdaterProvider;
    private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wi.a_2> offNotifierProvider;
    private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wk.f_2> stopperProvider;
    private final com.google.android.libraries.navigation.internal.nq.c_2 eventBus;
    /**
     * Bound to the main looper, so the refresh and reset runnables run on the main thread
     * whichever thread posts them.
     */
    private final Handler handler;
    private final com.google.android.libraries.navigation.internal.nq.c_2.c_3 eventPublisher;
    private final com.google.android.libraries.navigation.internal.jz.f_2 flagsProvider;

    /**
     * Null until startNavigation() or the first guiding or cruising state sets it, which is why
     * updateNotification() and releaseNotifier() check it first.
     */
    private g_2 notifier;
    private boolean paused;
    /**
     * Clock reading of the last eligible route change, or 0 for none. It is set back to 0 on
     * pause, by reset() and on a route-data mismatch, and it is sent downstream as 0 whenever
     * paused.
     */
    private long lastUpdateTime;
    /**
     * Route data from the last eligible route event. It is compared by reference with the guiding
     * snapshot's route to decide whether lastUpdateTime still applies.
     */
    private bb_2 lastRouteData;
    /**
     * True from an off-car route change until the reset task runs 10 s later or reset() is called; keeps the one-second
     * refresh loop alive.
     */
    private boolean refreshing;
    /**
     * Set by an off-car route change and cleared after the next update that reaches a notifier. It
     * stays set while there is no notifier.
     */
    private boolean pendingUpdate;
    /**
     * Route state of the current guiding snapshot. It is set only in the guiding branch, so a
     * non-null value seen on a cruising state shows the previous state was guiding.
     */
    private com.google.android.libraries.navigation.internal.uu.a_2 routeState;
    private PendingIntent pendingIntent;
    /**
     * Lets the guidance-start event be published once per controller, and only after
     * startNavigation() has set started.
     */
    private boolean guidanceStartLogged;
    private boolean started;

    private final Runnable resetRunnable = new ResetAndRefreshTask(this);
    private final Runnable periodicRefresh = new PeriodicRefreshRunnable(this);

    NavigationForegroundController(
            Service service,
            com.google.android.libraries.navigation.internal.qh.b_2 clock,
            com.google.android.libraries.navigation.internal.bx.m_2 carConnectionMonitor,
            com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wh.f_2> routeUpdater,
            com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wg.d_2> cruisingUpdater,
            com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wi.a_2> offNotifier,
            com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.wk.f_2> stopper,
            com.google.android.libraries.navigation.internal.nq.c_2 eventBus,
            com.google.android.libraries.navigation.internal.jz.f_2 flagsProvider) {
        this.service = service;
        this.clock = clock;
        this.carConnectionMonitor = carConnectionMonitor;
        this.routeUpdaterProvider = routeUpdater;
        this.cruisingUpdaterProvider = cruisingUpdater;
        this.offNotifierProvider = offNotifier;
        this.stopperProvider = stopper;
        this.eventBus = eventBus;
        this.handler = new Handler(Looper.getMainLooper());
        this.eventPublisher = eventBus.b();
        this.flagsProvider = flagsProvider;
    }

    /**
     * These static accessors give PeriodicRefreshRunnable and ResetAndRefreshTask access to the
     * handler, the loop runnable and the refreshing flag.
     */
    static Handler getHandler(NavigationForegroundController controller) {
        return controller.handler;
    }

    static Runnable getPeriodicRefresh(NavigationForegroundController controller) {
        return controller.periodicRefresh;
    }

    static boolean isRefreshing(NavigationForegroundController controller) {
        return controller.refreshing;
    }

    // Always clears the flag; the passed value is ignored.
    static void clearRefreshing(NavigationForegroundController controller, boolean refreshing) {
        controller.refreshing = false;
    }

    /**
     * Hands the off notifier the current pendingIntent, so setContentIntent() must run first for
     * it to get a non-null intent. Setting started then allows a later guiding state to publish
     * the start event.
     */
    public final void startNavigation() {
        com.google.android.libraries.navigation.internal.wi.a_2 notifier = offNotifierProvider.a();
        notifier.a(pendingIntent);
        setNotifier(notifier);
        started = true;
        eventPublisher.a();
    }

    /**
     * Cancels both posted runnables before clearing state, so a queued tick cannot redraw after
     * the reset. The notifier reference, lastRouteData, paused, pendingUpdate and started are left
     * as they are.
     */
    public void reset() {
        handler.removeCallbacks(periodicRefresh);
        handler.removeCallbacks(resetRunnable);

        if (notifier != null) {
            notifier.a();
        }

        com.google.android.libraries.navigation.internal.wk.f_2 stopper = stopperProvider.a();
        stopper.a();

        lastUpdateTime = 0L;
        refreshing = false;
        routeState = null;
    }

    /**
     * The first argument is true only inside the off-car refresh window while not paused, and the
     * timestamp is sent as 0 when hasActiveUpdate() is false. Without a notifier nothing runs and
     * pendingUpdate stays set.
     */
    final void updateNotification() {
        if (notifier != null) {
            notifier.a(isNotificationNeeded(), hasActiveUpdate() ? lastUpdateTime : 0L, pendingUpdate, pendingIntent);
            pendingUpdate = false;
        }
    }

    void onRouteChanged(com.google.android.libraries.navigation.internal.ut.a_2 event) {
        if (isRouteEligible(event)) {
            lastUpdateTime = clock.c();
            lastRouteData = event.a.a();

            com.google.android.libraries.navigation.internal.bx.m_2.a_2 carState = carConnectionMonitor.a();
            // With the car display active the notification is redrawn once and no timers start.
            // Every other car state takes the branch below.
            if (com.google.android.libraries.navigation.internal.bx.m_2.a_2.CAR_CONNECTED_AND_DISPLAY_ACTIVE.equals(carState)) {
                updateNotification();
            } else {
                pendingUpdate = true;
                refreshing = true;
                updateNotification();
                // Each runnable is removed before it is posted again, so repeated route changes
                // restart the 10 s window and keep one refresh loop instead of stacking copies.
                // For example, changes at t=0 s and t=4 s close the window at t=14 s.
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, 10000L);
                handler.removeCallbacks(periodicRefresh);
                handler.postDelayed(periodicRefresh, 1000L);
            }
        }
    }

    private boolean isRouteEligible(com.google.android.libraries.navigation.internal.ut.a_2 event) {
        // Only ACT and PREPARE route events count, and none while paused.
        return !paused && (event.a.a == aq.a_2.ACT || event.a.a == aq.a_2.PREPARE);
    }

    public void onNavUiStateChanged(com.google.android.libraries.navigation.internal.uk.i_2.b_2 state) {
        boolean isGuiding = state.a() == com.google.android.libraries.navigation.internal.uk.i_2.a_2.GUIDING;
        boolean isCruising = state.a() == com.google.android.libraries.navigation.internal.uk.i_2.a_2.CRUISING;

        if (state.a() == com.google.android.libraries.navigation.internal.uk.i_2.a_2.OFF) {
            com.google.android.libraries.navigation.internal.aay.d_2.b.a("onNavUiStateChangedEvent: %s", isGuiding ? "guided" : "free");
        }

        // Leaving guiding for cruising with the car display active releases the current notifier
        // before the cruising updater replaces it. Because isForegroundFlagEnabled() returns
        // false, that test depends only on the car state.
        if (!isGuiding) {
            if (routeState != null && isCruising) {
                com.google.android.libraries.navigation.internal.bx.m_2.a_2 carState = carConnectionMonitor.a();
                if (com.google.android.libraries.navigation.internal.bx.m_2.a_2.CAR_CONNECTED_AND_DISPLAY_ACTIVE.equals(carState) && !isForegroundFlagEnabled()) {
                    releaseNotifier();
                }
            }
            routeState = null;
        }
        if (isGuiding) {
            com.google.android.libraries.navigation.internal.wd.h_2 snapshot = aw_2.a(state.c());
            routeState = snapshot.i.c();

            // This is a reference comparison. A snapshot whose route object is not the one stored
            // by the last route event drops lastUpdateTime, so the old timestamp is not sent with
            // a different route.
            if (lastRouteData != routeState.b) {
                lastUpdateTime = 0L;
            }

            com.google.android.libraries.navigation.internal.wh.f_2 updater = routeUpdaterProvider.a();
            // The route updater gets the same derived arguments as updateNotification(). It then
            // becomes the notifier and pendingUpdate is consumed.
            updater.a(snapshot, isNotificationNeeded(), hasActiveUpdate() ? lastUpdateTime : 0L, pendingUpdate, pendingIntent);
            setNotifier(updater);
            pendingUpdate = false;
            if (!guidanceStartLogged && started) {
                eventPublisher.a((at) eventBus.a(y_2.h));
                guidanceStartLogged = true;
            }
        } else if (isCruising) {
            com.google.android.libraries.navigation.internal.wg.d_2 updater = cruisingUpdaterProvider.a();
            updater.a(aw_2.a(state.b()), pendingIntent);
            setNotifier(updater);
        } else {
            // Any state other than guiding or cruising releases the notifier but keeps the
            // reference.
            releaseNotifier();
        }
    }

    private void releaseNotifier() {
        if (notifier != null) {
            notifier.a();
        }
    }

    /**
     * b() runs on the outgoing notifier only when a different object replaces it. Passing the
     * current notifier again just reassigns it.
     */
    private void setNotifier(g_2 newNotifier) {
        if (notifier != null && notifier != newNotifier) {
            notifier.b();
        }
        notifier = newNotifier;
    }


    /**
     * Runs when guidance turns off. It forgets the route state and releases the notifier, leaving
     * timers and timestamps for reset().
     */
    public void detach() {
        routeState = null;
        releaseNotifier();
    }

    /**
     * For example, refreshing=true and paused=false with no car display gives true. The same with
     * CAR_CONNECTED_AND_DISPLAY_ACTIVE gives false, as does any paused or non-refreshing state.
     */
    private boolean isNotificationNeeded() {
        if (refreshing && !paused) {
            com.google.android.libraries.navigation.internal.bx.m_2.a_2 carState = carConnectionMonitor.a();
            return !com.google.android.libraries.navigation.internal.bx.m_2.a_2.CAR_CONNECTED_AND_DISPLAY_ACTIVE.equals(carState);
        }
        return false;
    }

    /**
     * Pausing zeroes lastUpdateTime, so unpausing does not restore the old timestamp. It returns
     * only with the next eligible route change.
     */
    void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            lastUpdateTime = 0L;
        }
    }

    public final void setContentIntent(Intent intent) {
        // Request code 0 is fixed, so intents that match under Intent.filterEquals resolve to the
        // same PendingIntent, which the flags then update.
        pendingIntent = PendingIntent.getActivity(service, 0, intent, PENDING_INTENT_FLAGS);
    }

    /**
     * When this is false, 0 is sent downstream in place of lastUpdateTime.
     */
    private boolean hasActiveUpdate() {
        return lastUpdateTime != 0L && !paused;
    }

    // Reads the flag on Android 12+, but always reports it as disabled.
    private boolean isForegroundFlagEnabled() {
        if (Build.VERSION.SDK_INT >= 31) {
            flagsProvider.c().ae();
        }
        return false;
    }
}
