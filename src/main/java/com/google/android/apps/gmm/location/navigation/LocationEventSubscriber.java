/*
 * Routes two kinds of bus events to a LocationSignalTracker. registerSubscribers builds one
 * subscriber per event class, each tagged with an index, and passes the finished map to the event
 * bus together with the tracer. When an event arrives, a() switches on that index and calls
 * onLocationFix or onNetworkFix with the event cast to the matching type. Both subscribers share
 * the location dispatcher.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.location.ab_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

public final class LocationEventSubscriber<T> extends b_2<T> {
   private final int index;

   private LocationEventSubscriber(int index, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventType, T target, bi_2 dispatcher) {
      super(eventType, target, dispatcher);
      this.index = index;
   }

   public static void registerSubscribers(c_2 eventBus, LocationSignalTracker tracker) {
      ex_2.a_2 subscribers = new ex_2.a_2();
      bi_2 dispatcher = bi_2.LOCATION_DISPATCHER;
      // The index selects the tracker callback in a().
      subscribers.b(com.google.android.libraries.navigation.internal.bx.g_2.class, new LocationEventSubscriber<Object>(0, com.google.android.libraries.navigation.internal.bx.g_2.class, tracker, dispatcher));
      subscribers.b(ab_2.class, new LocationEventSubscriber<Object>(1, ab_2.class, tracker, dispatcher));
      eventBus.a(tracker, (ex_2) subscribers.a());
   }

   @Override
   public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event) {
      switch(this.index) {
      case 0:
         ((LocationSignalTracker)this.a).onLocationFix((com.google.android.libraries.navigation.internal.bx.g_2)event);
         return;
      case 1:
         ((LocationSignalTracker)this.a).onNetworkFix((ab_2)event);
         return;
      default:
         // Only indexes 0 and 1 are ever constructed, by registerSubscribers, and the constructor
         // is private, so this branch fires only if a new index is added there without a matching
         // case here.
         throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
      }
   }
}
