/*
 * Routes UI event bus events to a NavEventHandler. register() builds a map from event class to one
 * subscriber per class, each tagged with an integer type, and hands that map to the bus with the
 * handler as key. When the bus delivers an event, a() switches on the tag to cast the event and
 * call the matching handler method. The tag and the class given to each subscriber must agree,
 * because the cast in a() relies only on the pairing made in register().
 */
package com.google.android.libraries.navigation.internal.guidance;

import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

/**
 * Dispatches event bus events to a {@link NavEventHandler}.
 */
public final class GeneratedEventSubscriber<T> extends com.google.android.libraries.navigation.internal.jl.b_2<T> {
    /**
     * Selects the branch in a(): 0 for a route event, 1 for a guidance event and 2 for a refresh.
     * Any other value throws IllegalStateException.
     */
    private final int eventType;

    private GeneratedEventSubscriber(int eventType, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventClass, T target, bi_2 threadMode) {
        super(eventClass, target, threadMode);
        this.eventType = eventType;
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event) {
        switch (eventType) {
            case 0:
                ((NavEventHandler) this.a).onRouteEvent((com.google.android.libraries.navigation.internal.ut.a_2) event);
                break;
            case 1:
                ((NavEventHandler) this.a).onGuidanceEvent((com.google.android.libraries.navigation.internal.fy.c_2) event);
                break;
            case 2:
                NavEventHandler handler = (NavEventHandler) this.a;
                com.google.android.libraries.navigation.internal.bx.k_2 refreshEvent = (com.google.android.libraries.navigation.internal.bx.k_2) event;
                handler.refreshState();
                break;
            default:
                throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
        }
    }

    public static void register(com.google.android.libraries.navigation.internal.jl.c_2 bus, NavEventHandler handler) {
        es_2.a_2 builder = new ex_2.a_2<>();
        // All three subscribers are registered with the UI_THREAD thread mode.
        bi_2 threadMode = bi_2.UI_THREAD;
        builder.b(com.google.android.libraries.navigation.internal.ut.a_2.class, new GeneratedEventSubscriber<>(0, com.google.android.libraries.navigation.internal.ut.a_2.class, handler, threadMode));
        builder.b(com.google.android.libraries.navigation.internal.fy.c_2.class, new GeneratedEventSubscriber<>(1, com.google.android.libraries.navigation.internal.fy.c_2.class, handler, threadMode));
        builder.b(com.google.android.libraries.navigation.internal.bx.k_2.class, new GeneratedEventSubscriber<>(2, com.google.android.libraries.navigation.internal.bx.k_2.class, handler, threadMode));
        // The handler object is the key for this registration, and ServiceLifecycleDelegate.stop()
        // passes that same object back to eventBus.a.
        bus.a(handler, (ex_2) builder.a());
    }
}
