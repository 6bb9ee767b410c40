/*
 * Registers a LocationEventHandler with an event dispatcher for two event types, Environment2 and
 * NavigationEvent, both delivered on the location dispatch thread. register wraps the same handler
 * in one subscriber per event class. Each subscriber carries an integer kind, and dispatch
 * switches on it to cast the event and call the matching handler method.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.collections.BaseKeyedMap;
import com.google.android.libraries.navigation.internal.collections.KeyedMap;
import com.google.android.libraries.navigation.internal.navevents.Environment2;
import com.google.android.libraries.navigation.internal.eventbus.GeneratedSubscriber;
import com.google.android.libraries.navigation.internal.eventbus.EventDispatcher;
import com.google.android.libraries.navigation.internal.threading.DispatchThread;

public final class DualEventSubscriber<T> extends  GeneratedSubscriber<T> {

    /**
     * Selects the handler method: 0 calls handleEnvironment and 1 calls handleNavigationEvent;
     * register sets it to match the event class.
     */
    private final int kind;

    private DualEventSubscriber(int kind, Class<? extends com.google.android.libraries.navigation.internal.events.Event> eventClass, T instance, DispatchThread priority) {
        super(eventClass, instance, priority);
        this.kind = kind;
    }

    /**
     * Both subscribers target the same handler object, and the map is keyed by event class; each
     * kind must agree with its class or the cast in dispatch fails.
     */
    public static void register(EventDispatcher eventBus, LocationEventHandler subscriber) {
        BaseKeyedMap.Builder builder = new KeyedMap.Builder<>();
        builder.put(
            Environment2.class,
            new DualEventSubscriber<>(0, Environment2.class, subscriber, DispatchThread.LOCATION_DISPATCHER)
        );
        builder.put(
            com.google.android.libraries.navigation.internal.navevents.NavigationEvent.class,
            new DualEventSubscriber<>(1, com.google.android.libraries.navigation.internal.navevents.NavigationEvent.class, subscriber, DispatchThread.LOCATION_DISPATCHER)
        );
        eventBus.register(subscriber, (KeyedMap) builder.build());
    }

    @Override
    public final void dispatch(com.google.android.libraries.navigation.internal.events.Event event) {
        // The cast only succeeds if the dispatcher delivers events of the class this subscriber
        // was registered under; a wrong class throws ClassCastException.
        switch (kind) {
            case 0:
                ((LocationEventHandler) target).handleEnvironment((Environment2) event);
                break;
            case 1:
                ((LocationEventHandler) target).handleNavigationEvent((com.google.android.libraries.navigation.internal.navevents.NavigationEvent) event);
                break;
            // Reached only if a constructor call passes a kind other than 0 or 1.
            default:
                throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
        }
    }
}
