/*
 * Routes two event types to a SpeedSensorHandler. registerSubscribers builds one subscriber per
 * event class, each tagged with an index and the location dispatcher, and passes the
 * class-to-subscriber map with the handler to bus.a. When an event arrives, a(e) switches on that
 * subscriber's index to call the matching handler method.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

/** Generated subscriber that forwards speed and vehicle events to a {@link SpeedSensorHandler}. */
public final class LocationEventSubscriber2<T> extends b_2<T> {
  /**
   * Picks the handler method in a(e); registerSubscribers only ever uses 0 (speed updates) and 1
   * (vehicle info).
   */
  private final int eventIndex;

  private LocationEventSubscriber2(int eventIndex,
      Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventClass, T eventConsumer,
      bi_2 dispatcher) {
    super(eventClass, eventConsumer, dispatcher);
    this.eventIndex = eventIndex;
  }

  public static void registerSubscribers(c_2 bus, SpeedSensorHandler eventConsumer) {
    es_2.a_2 builder = new ex_2.a_2<>();
    bi_2 dispatcherKind = bi_2.LOCATION_DISPATCHER;
    builder.b(com.google.android.libraries.navigation.internal.bx.j_2.class,
        new LocationEventSubscriber2<SpeedSensorHandler>(
            0, com.google.android.libraries.navigation.internal.bx.j_2.class, eventConsumer, dispatcherKind));
    builder.b(com.google.android.libraries.navigation.internal.bx.k_2.class,
        new LocationEventSubscriber2<SpeedSensorHandler>(
            1, com.google.android.libraries.navigation.internal.bx.k_2.class, eventConsumer, dispatcherKind));

    bus.a(eventConsumer, (ex_2) builder.a());
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.jo.a_2 e) {
    // Each index must match the class it was registered under, because the event is cast to that
    // class without a check; any other index throws.
    switch (eventIndex) {
      case 0:
        ((SpeedSensorHandler) a).onSpeedUpdate((com.google.android.libraries.navigation.internal.bx.j_2) e);
        break;
      case 1:
        ((SpeedSensorHandler) a).onVehicleInfo((com.google.android.libraries.navigation.internal.bx.k_2) e);
        break;
      default:
        throw new IllegalStateException(
            "SubscriberGenerator codegenned incomplete switch statement!");
    }
  }
}
