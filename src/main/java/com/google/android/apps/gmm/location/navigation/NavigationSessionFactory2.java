/*
 * Creates NavigationSession objects from twenty injected providers plus a payload and extras given
 * on each call. The constructor stores each provider after checking that it is non-null. create
 * then calls each provider's a() and passes the values, null-checked, to the session constructor,
 * with two exceptions: sessionProvider is passed as the provider itself, and the sensor listener
 * value is passed without a check. A null anywhere else throws NullPointerException naming the
 * argument index.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.os.Looper;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.abx.bf_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;
import com.google.android.libraries.navigation.internal.roadgraph.ab_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.oa.d_2;
import com.google.android.libraries.navigation.internal.qh.b_2;
import com.google.android.libraries.navigation.internal.uk.e_2;

import java.util.concurrent.Executor;

public final class NavigationSessionFactory2 {
    /**
     * Each provider's a() is called anew on every create, so each session gets whatever its
     * provider returns at that moment.
     */
    private final a_2<Context> contextProvider;
    /**
     * Passed to each session as the provider itself rather than a value obtained from it.
     */
    private final a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> sessionProvider;
    private final a_2<com.google.android.libraries.navigation.internal.jz.f_2> settingsProvider;
    private final a_2<com.google.android.libraries.navigation.internal.jz.i_2> locationSettingsProvider;
    private final a_2<aq<ab_2>> eventQueueProvider;
    private final a_2<com.google.android.libraries.navigation.internal.me.g_2> routeProvider;
    private final a_2<e_2> navigationEventsProvider;
    private final a_2<com.google.android.libraries.navigation.internal.uk.i_2> sensorProvider;
    private final a_2<c_2> dispatcherProvider;
    private final a_2<d_2> publisherProvider;
    private final a_2<b_2> clockProvider;
    private final a_2<bf_2> taskProvider;
    private final a_2<Executor> executorProvider;
    private final a_2<Looper> looperProvider;
    private final a_2<com.google.android.libraries.navigation.internal.nq.b_2> statusProvider;
    private final a_2<com.google.android.libraries.navigation.internal.nf.a_2> preferencesProvider;
    /**
     * The only provider whose value create does not null-check.
     */
    private final a_2<com.google.android.libraries.navigation.internal.ky.t_2> sensorListenerProvider;
    private final a_2<com.google.android.libraries.navigation.internal.le.f_2> featureProvider;
    private final a_2<com.google.android.libraries.navigation.internal.jv.a_2> flagsProvider;
    private final a_2<com.google.android.libraries.navigation.internal.eo.g_2> locationSourceProvider;

    public NavigationSessionFactory2(
            a_2<Context> contextProvider,
            a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> sessionProvider,
            a_2<com.google.android.libraries.navigation.internal.jz.f_2> settingsProvider,
            a_2<com.google.android.libraries.navigation.internal.jz.i_2> locationSettingsProvider,
            a_2<aq<ab_2>> eventQueueProvider,
            a_2<com.google.android.libraries.navigation.internal.me.g_2> routeProvider,
            a_2<e_2> navigationEventsProvider,
            a_2<com.google.android.libraries.navigation.internal.uk.i_2> sensorProvider,
            a_2<c_2> dispatcherProvider,
            a_2<d_2> publisherProvider,
            a_2<b_2> clockProvider,
            a_2<bf_2> taskProvider,
            a_2<Executor> executorProvider,
            a_2<Looper> looperProvider,
            a_2<com.google.android.libraries.navigation.internal.nq.b_2> statusProvider,
            a_2<com.google.android.libraries.navigation.internal.nf.a_2> preferencesProvider,
            a_2<com.google.android.libraries.navigation.internal.ky.t_2> sensorListenerProvider,
            a_2<com.google.android.libraries.navigation.internal.le.f_2> featureProvider,
            a_2<com.google.android.libraries.navigation.internal.jv.a_2> flagsProvider,
            a_2<com.google.android.libraries.navigation.internal.eo.g_2> locationSourceProvider) {
        // Indices 1 to 20 follow this constructor's parameter order, which differs from the
        // indices used in create. For example, a null locationSettingsProvider fails with index 4.
        this.contextProvider = requireNonNull(contextProvider, 1);
        this.sessionProvider = requireNonNull(sessionProvider, 2);
        this.settingsProvider = requireNonNull(settingsProvider, 3);
        this.locationSettingsProvider = requireNonNull(locationSettingsProvider, 4);
        this.eventQueueProvider = requireNonNull(eventQueueProvider, 5);
        this.routeProvider = requireNonNull(routeProvider, 6);
        this.navigationEventsProvider = requireNonNull(navigationEventsProvider, 7);
        this.sensorProvider = requireNonNull(sensorProvider, 8);
        this.dispatcherProvider = requireNonNull(dispatcherProvider, 9);
        this.publisherProvider = requireNonNull(publisherProvider, 10);
        this.clockProvider = requireNonNull(clockProvider, 11);
        this.taskProvider = requireNonNull(taskProvider, 12);
        this.executorProvider = requireNonNull(executorProvider, 13);
        this.looperProvider = requireNonNull(looperProvider, 14);
        this.statusProvider = requireNonNull(statusProvider, 15);
        this.preferencesProvider = requireNonNull(preferencesProvider, 16);
        this.sensorListenerProvider = requireNonNull(sensorListenerProvider, 17);
        this.featureProvider = requireNonNull(featureProvider, 18);
        this.flagsProvider = requireNonNull(flagsProvider, 19);
        this.locationSourceProvider = requireNonNull(locationSourceProvider, 20);
    }

    /**
     * Returns its argument unchanged so the check can sit inline in assignments and call
     * arguments. The index in the message tells which argument was null.
     */
    private static <T> T requireNonNull(T argument, int index) {
        if (argument == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        return argument;
    }

    /**
     * Indices here follow NavigationSession's parameter positions 1 to 22. Position 2
     * (sessionProvider) and position 19 (the sensor listener value) are unchecked, so the latter
     * may reach the session as null. Arguments are evaluated left to right, so a null value stops
     * create before any later provider's a() is called.
     */
    public final NavigationSession create(NavigationSession.Payload payload, NavigationSession.Extras extras) {
        return new NavigationSession(
                requireNonNull(contextProvider.a(), 1),
                sessionProvider,
                requireNonNull(payload, 3),
                requireNonNull(extras, 4),
                requireNonNull(settingsProvider.a(), 5),
                requireNonNull(locationSettingsProvider.a(), 6),
                requireNonNull(eventQueueProvider.a(), 7),
                requireNonNull(routeProvider.a(), 8),
                requireNonNull(navigationEventsProvider.a(), 9),
                requireNonNull(sensorProvider.a(), 10),
                requireNonNull(dispatcherProvider.a(), 11),
                requireNonNull(publisherProvider.a(), 12),
                requireNonNull(clockProvider.a(), 13),
                requireNonNull(taskProvider.a(), 14),
                requireNonNull(executorProvider.a(), 15),
                requireNonNull(looperProvider.a(), 16),
                requireNonNull(statusProvider.a(), 17),
                requireNonNull(preferencesProvider.a(), 18),
                sensorListenerProvider.a(),
                requireNonNull(featureProvider.a(), 20),
                requireNonNull(flagsProvider.a(), 21),
                requireNonNull(locationSourceProvider.a(), 22));
    }
}
