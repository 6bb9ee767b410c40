/*
 * Registers a TripEventHandler with an event dispatcher for TripRepository events, delivered on
 * the location dispatch thread. The dispatcher later calls dispatch, which casts the event and
 * forwards it to handleTripRepository.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.collections.BaseKeyedMap;
import com.google.android.libraries.navigation.internal.collections.KeyedMap;
import com.google.android.libraries.navigation.internal.location.TripRepository;
import com.google.android.libraries.navigation.internal.eventbus.GeneratedSubscriber;
import com.google.android.libraries.navigation.internal.eventbus.EventDispatcher;
import com.google.android.libraries.navigation.internal.threading.DispatchThread;

public final class SingleEventSubscriber<T> extends  GeneratedSubscriber<T> {

    private final int kind;

    private SingleEventSubscriber(int kind, Class<? extends com.google.android.libraries.navigation.internal.events.Event> eventClass, T instance, DispatchThread priority) {
        super(eventClass, instance, priority);
        // Only one event type is handled, so the kind is always 0.
        this.kind = 0;
    }

    /**
     * The map has one entry, keyed by TripRepository.class; the handler is both the owner passed
     * to the dispatcher and the subscriber's target.
     */
    public static void register(EventDispatcher eventBus, TripEventHandler subscriber) {
        BaseKeyedMap.Builder builder = new KeyedMap.Builder<>();
        builder.put(
            TripRepository.class,
            new SingleEventSubscriber<>(0, TripRepository.class, subscriber, DispatchThread.LOCATION_DISPATCHER)
        );
        eventBus.register(subscriber, (KeyedMap) builder.build());
    }

    @Override
    public final void dispatch(com.google.android.libraries.navigation.internal.events.Event event) {
        // The cast relies on the dispatcher delivering only TripRepository events to this
        // subscriber; any other type throws ClassCastException.
        switch (kind) {
            case 0:
                ((TripEventHandler) target).handleTripRepository((TripRepository) event);
                break;
            default:
                throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
        }
    }
}
