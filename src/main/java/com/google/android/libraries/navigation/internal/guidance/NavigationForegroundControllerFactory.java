/*
 * Provider that holds nine providers and builds a new NavigationForegroundController on each a()
 * call. Service, clock, car state monitor, event bus and flags are resolved with a() for each new
 * controller. The route, cruising, off and timer providers are passed through e_2.a instead, and
 * the controller calls a() on them each time it switches notifier. Instances come only from the
 * static create(), because the constructor is private.
 */
package com.google.android.libraries.navigation.internal.guidance;

import android.app.Service;

/**
 * Provider of {@link NavigationForegroundController}.
 */
public final class NavigationForegroundControllerFactory implements com.google.android.libraries.navigation.internal.aid.d_2 {
    /**
     * The fields are kept in the same order as the controller's constructor parameters, and a()
     * passes them in that order.
     */
    private final com.google.android.libraries.navigation.internal.ajb.a_2<Service> serviceProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.qh.b_2> clockProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.bx.m_2> carStateProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wh.f_2> routeProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wg.d_2> cruisingProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wi.a_2> offProvider;
    /**
     * Supplies the controller's stopper, whose a() is called from reset().
     */
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wk.f_2> timerProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.c_2> uiEventBusProvider;
    private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> flagsProvider;

    private NavigationForegroundControllerFactory(
            com.google.android.libraries.navigation.internal.ajb.a_2<Service> service,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.qh.b_2> clock,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.bx.m_2> carState,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wh.f_2> route,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wg.d_2> cruising,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wi.a_2> off,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wk.f_2> timer,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.c_2> eventBus,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> flags) {
        this.serviceProvider = service;
        this.clockProvider = clock;
        this.carStateProvider = carState;
        this.routeProvider = route;
        this.cruisingProvider = cruising;
        this.offProvider = off;
        this.timerProvider = timer;
        this.uiEventBusProvider = eventBus;
        this.flagsProvider = flags;
    }

    /**
     * Only stores the nine providers and resolves none of them, so no dependency is created until
     * a() runs.
     */
    public static NavigationForegroundControllerFactory create(
            com.google.android.libraries.navigation.internal.ajb.a_2<Service> service,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.qh.b_2> clock,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.bx.m_2> carState,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wh.f_2> route,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wg.d_2> cruising,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wi.a_2> off,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.wk.f_2> timer,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.c_2> eventBus,
            com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> flags) {
        return new NavigationForegroundControllerFactory(service, clock, carState, route, cruising, off, timer, eventBus, flags);
    }

    @Override
    public final Object a() {
        return new NavigationForegroundController(
                serviceProvider.a(),
                clockProvider.a(),
                carStateProvider.a(),
                com.google.android.libraries.navigation.internal.aid.e_2.a(routeProvider),
                com.google.android.libraries.navigation.internal.aid.e_2.a(cruisingProvider),
                com.google.android.libraries.navigation.internal.aid.e_2.a(offProvider),
                com.google.android.libraries.navigation.internal.aid.e_2.a(timerProvider),
                uiEventBusProvider.a(),
                flagsProvider.a());
    }
}
