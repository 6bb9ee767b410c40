/*
 * Connects the service lifecycle to the notification logic. start() subscribes to car state only
 * when settings.a() returned true, and on the executor registers the nav UI state listener, the
 * event bus handler and the route subscriber. stop() undoes those registrations on the executor,
 * then clears the helper and resets the controller. The listener and subscriber classes read and
 * write the public fields through their owner reference.
 */
package com.google.android.libraries.navigation.internal.guidance;

import android.content.Intent;
import android.os.Build;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.wd.u_2;

import java.util.concurrent.Executor;

/**
 * Wires guidance state, route and car connection events to the navigation notification.
 */
public final class ServiceLifecycleDelegate implements com.google.android.libraries.navigation.internal.wf.a_2 {
    public final com.google.android.libraries.navigation.internal.bx.n_2 settings;
    public final NavigationForegroundController notificationController;
    public final ForegroundHelper foregroundHelper;
    /**
     * Set from each guidance event by NavEventHandler. While it is true, RouteSubscriber ignores
     * non-null routes.
     */
    public boolean navigating;

    /**
     * Result of settings.a() saved in start(). stop() uses this saved value, so it removes the car
     * state subscriber only if start() added it.
     */
    private boolean isEnabled;
    private final com.google.android.libraries.navigation.internal.bx.m_2 carStateMonitor;
    private final com.google.android.libraries.navigation.internal.jl.c_2 eventBus;
    private final com.google.android.libraries.navigation.internal.uk.i_2 navStateManager;
    private final NavUiStateListener navUiStateListener;
    private final com.google.android.libraries.navigation.internal.vc.a_2 routeUpdates;
    private final Executor executor;

    /**
     * Each listener is created once per delegate, so the same instance given at registration is
     * given again at removal.
     */
    private final com.google.android.libraries.navigation.internal.xh.k_2<com.google.android.libraries.navigation.internal.bx.m_2.a_2> carStateSubscriber = new CarConnectionSubscriber(this);
    private final NavEventHandler navEventHandler = new NavEventHandler(this);
    private final com.google.android.libraries.navigation.internal.xh.k_2<u_2> routeSubscriber = new RouteSubscriber(this);
    private final com.google.android.libraries.navigation.internal.jz.f_2 flagsProvider;

    ServiceLifecycleDelegate(
            com.google.android.libraries.navigation.internal.bx.n_2 settings,
            com.google.android.libraries.navigation.internal.bx.m_2 carStateMonitor,
            com.google.android.libraries.navigation.internal.jl.c_2 eventBus,
            com.google.android.libraries.navigation.internal.uk.i_2 navStateManager,
            com.google.android.libraries.navigation.internal.vc.a_2 routeUpdates,
            Executor executor,
            NavigationForegroundController notificationController,
            ForegroundHelper foregroundHelper,
            com.google.android.libraries.navigation.internal.jz.f_2 flagsProvider) {
        this.settings = settings;
        this.carStateMonitor = carStateMonitor;
        this.eventBus = eventBus;
        this.navStateManager = navStateManager;
        this.navUiStateListener = new NavUiStateListener(this);
        this.routeUpdates = routeUpdates;
        this.executor = executor;
        this.notificationController = notificationController;
        this.foregroundHelper = foregroundHelper;
        this.flagsProvider = flagsProvider;
    }

    // Reads the flag on Android 12+, but always reports it as disabled.
    private boolean isForegroundFlagEnabled() {
        if (Build.VERSION.SDK_INT >= 31) {
            flagsProvider.c().ae();
        }
        return false;
    }

    final void onGuidanceStopped() {
        // -1 marks no current step, the same value onNavStateChanged() uses for non-guiding
        // states.
        foregroundHelper.stepNumber = -1;
        notificationController.detach();
    }

    public final void start() {
        isEnabled = settings.a();

        if (isEnabled) {
            // The car state subscription happens on the caller's thread, while the other
            // registrations are queued on the executor.
            carStateMonitor.b().c(carStateSubscriber, executor);
        }

        executor.execute(() -> {
            navStateManager.a(navUiStateListener, executor);
            GeneratedEventSubscriber.register(eventBus, navEventHandler);
            routeUpdates.a(routeSubscriber, executor);
            if (isForegroundFlagEnabled()) {
                notificationController.startNavigation();
            }
        });
    }

    public final void stop() {
        if (isEnabled) {
            carStateMonitor.b().a(carStateSubscriber);
        }

        // Removal runs on the same executor as registration, so with an in-order executor it
        // follows start()'s queued task. The controller is reset last, after the handlers that
        // could restart its timers are detached.
        executor.execute(() -> {
            eventBus.a(navEventHandler);
            navStateManager.a(navUiStateListener);
            routeUpdates.a(routeSubscriber);
            foregroundHelper.clear();
            notificationController.reset();
        });
    }

    final void onNavStateChanged(com.google.android.libraries.navigation.internal.uk.i_2.b_2 state) {
        int stepNumber = -1;
        // Only a GUIDING state carries a snapshot to read the step from. Every other state that
        // reaches here stores -1.
        if (state.a() == com.google.android.libraries.navigation.internal.uk.i_2.a_2.GUIDING) {
            stepNumber = aw_2.a(state.c()).i.c().c();
        }
        foregroundHelper.stepNumber = stepNumber;
        notificationController.onNavUiStateChanged(state);
    }

    @Override
    public final boolean b(Intent intent) {
        return foregroundHelper.handlesIntent(intent);
    }

    @Override
    public final void a(Intent intent) {
        // The helper receives the intent first. The controller's PendingIntent then applies from
        // the next notifier update or mode switch.
        foregroundHelper.setIntent(intent);

        // The controller builds the notification's content intent from it.
        notificationController.setContentIntent(intent);
    }
}
