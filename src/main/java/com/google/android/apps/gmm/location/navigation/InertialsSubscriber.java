/*
 * Connects an InertialsReporter to an event bus. register builds one subscriber per event class,
 * tags each with an int from 0 to 3 and binds all to LOCATION_DISPATCHER, then registers the set
 * together with the reporter. When an event arrives, a(event) switches on the tag to call the
 * matching reporter method. So the tag given in register must agree with the event class it is
 * keyed by.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.location.y_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

/**
 * Event bus subscriber for the inertials.
 */
public final class InertialsSubscriber<T> extends b_2<T> {
    /**
     * Set only through register, since the constructor is private; it picks the branch taken in
     * a(event).
     */
    private final int eventType;

    private InertialsSubscriber(
            int eventType, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventClass, T subscriberObject, bi_2 where) {
        super(eventClass, subscriberObject, where);
        this.eventType = eventType;
    }

    public static void register(c_2 eventBus, InertialsReporter reporter) {
        com.google.android.libraries.navigation.internal.aaw.es_2.a_2<Class<? extends com.google.android.libraries.navigation.internal.jo.a_2>, b_2<?>> subscribers = new ex_2.a_2<>();
        bi_2 where = bi_2.LOCATION_DISPATCHER;
        subscribers.b(
                y_2.class, new InertialsSubscriber<>(0, y_2.class, reporter, where));
        subscribers.b(
                com.google.android.libraries.navigation.internal.ey.k_2.class, new InertialsSubscriber<>(1, com.google.android.libraries.navigation.internal.ey.k_2.class, reporter, where));
        subscribers.b(
                com.google.android.libraries.navigation.internal.ey.r_2.class, new InertialsSubscriber<>(2, com.google.android.libraries.navigation.internal.ey.r_2.class, reporter, where));
        subscribers.b(
                com.google.android.libraries.navigation.internal.es.l_2.class, new InertialsSubscriber<>(3, com.google.android.libraries.navigation.internal.es.l_2.class, reporter, where));
        // The reporter is passed alongside the built map of four subscribers keyed by event class.
        eventBus.a(reporter, (ex_2) subscribers.a());
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event) {
        // Tag 0 goes to onSensorBatch, 1 to onSensorEvent, 2 to onEventUnsupported and 3 to
        // onLocationResult. Each cast relies on the tag matching its key in register. The default
        // branch is never reached by subscribers made there, which use only tags 0 to 3.
        int type = eventType;
        switch (type) {
            case 0:
                ((InertialsReporter) a).onSensorBatch((y_2) event);
                break;
            case 1:
                ((InertialsReporter) a).onSensorEvent((com.google.android.libraries.navigation.internal.ey.k_2) event);
                break;
            case 2:
                ((InertialsReporter) a).onEventUnsupported((com.google.android.libraries.navigation.internal.ey.r_2) event);
                break;
            case 3:
                ((InertialsReporter) a).onLocationResult((com.google.android.libraries.navigation.internal.es.l_2) event);
                break;
            default:
                throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
        }

    }
}
