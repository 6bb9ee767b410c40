/*
 * Registers a LocationUpdateHandler on an EventBus, so that each SatelliteStatusEvent is delivered
 * on the location dispatcher thread to the handler's onLocationSample. subscribe builds a
 * one-entry map from the event class to a subscriber and registers it keyed by the handler.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.event.Event;
import com.google.android.libraries.navigation.internal.eventbus.EventBus;
import com.google.android.libraries.navigation.internal.eventbus.EventSubscriber;
import com.google.android.libraries.navigation.internal.location.SatelliteStatusEvent;
import com.google.android.libraries.navigation.internal.threading.DispatcherThread;

public final class LocationSubscriber<T>
  extends EventSubscriber<T>
{
  // Index of the generated handler; only index 0 exists.
  private final int handlerIndex;
  
  private LocationSubscriber(int paramInt, Class<? extends Event> paramClass, T paramT, DispatcherThread paramDispatcherThread)
  {
    super(paramClass, paramT, paramDispatcherThread);
    handlerIndex = 0;
  }
  
  public static void subscribe(EventBus paramEventBus, LocationUpdateHandler paramLocationUpdateHandler)
  {
    ex_2.a_2 builder = new ex_2.a_2();
    builder.b(SatelliteStatusEvent.class, new LocationSubscriber<>(0, SatelliteStatusEvent.class, paramLocationUpdateHandler, DispatcherThread.LOCATION_DISPATCHER));
    // The handler is the registration key, and the built map holds only the SatelliteStatusEvent
    // entry.
    paramEventBus.register(paramLocationUpdateHandler, (ex_2)builder.a());
  }
  
  @Override
  public final void onEvent(Event paramEvent)
  {
    // Guards the dispatch by index. With index 0, the event is cast, so any event type other than
    // SatelliteStatusEvent would throw ClassCastException.
    if (handlerIndex != 0) {
      throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
    ((LocationUpdateHandler)target).onLocationSample((SatelliteStatusEvent)paramEvent);
  }
}
