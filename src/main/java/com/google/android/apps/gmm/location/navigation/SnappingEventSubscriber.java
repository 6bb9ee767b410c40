/*
 * Connects a SnappingTracer to an event bus in the same way NavigationEventSubscriber connects a
 * module. register creates six subscribers indexed 0 to 5, all sharing the tracer and the
 * LOCATION_DISPATCHER mode, and hands the tracer and the class-to-subscriber map to the bus. On
 * delivery, a uses the index to choose both the cast and the tracer method. The vl.a_2 event class
 * is also one of NavigationModule's subscriptions.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.vg.d_2;
import com.google.android.libraries.navigation.internal.vg.e_2;

/**
 * Routes six event types to a SnappingTracer. The index picks the tracer method to call.
 */
public final class SnappingEventSubscriber<T>
  extends b_2<T>
{
  // Selects which handler method of the tracer receives the event.
  private final int index;

  /**
   * Builds all six entries before the single bus call, so the tracer is never registered with a
   * partial set.
   */
  public static void register(c_2 eventBus, SnappingTracer tracer)
  {
    bi_2 dispatcher = bi_2.LOCATION_DISPATCHER;
    es_2.a_2 builder = new ex_2.a_2();
    // Each entry's index must match the case in a that casts to the same class; index 0 here leads
    // to reportEvent.
    builder.b(com.google.android.libraries.navigation.internal.vl.a_2.class, new SnappingEventSubscriber<>(0, com.google.android.libraries.navigation.internal.vl.a_2.class, tracer, dispatcher));
    builder.b(e_2.class, new SnappingEventSubscriber<>(1, e_2.class, tracer, dispatcher));
    builder.b(d_2.class, new SnappingEventSubscriber<>(2, d_2.class, tracer, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.vg.b_2.class, new SnappingEventSubscriber<>(3, com.google.android.libraries.navigation.internal.vg.b_2.class, tracer, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.fy.c_2.class, new SnappingEventSubscriber<>(4, com.google.android.libraries.navigation.internal.fy.c_2.class, tracer, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.bx.k_2.class, new SnappingEventSubscriber<>(5, com.google.android.libraries.navigation.internal.bx.k_2.class, tracer, dispatcher));

    eventBus.a(tracer, (ex_2) builder.a());
  }

  /**
   * Private so that only register creates subscribers and indices stay in the range 0 to 5.
   */
  private SnappingEventSubscriber(int index, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventType, T handler, bi_2 mode)
  {
    super(eventType, handler, mode);
    this.index = index;
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event)
  {
    switch (index)
    {
    case 0:
      ((SnappingTracer)a).reportEvent((com.google.android.libraries.navigation.internal.vl.a_2)event);
      return;
    case 1:
      ((SnappingTracer)a).reportStep((e_2)event);
      return;
    case 2:
      ((SnappingTracer)a).reportProgress((d_2)event);
      return;
    case 3:
      ((SnappingTracer)a).reportAudioStatus((com.google.android.libraries.navigation.internal.vg.b_2)event);
      return;
    case 4:
      ((SnappingTracer)a).reportRoute((com.google.android.libraries.navigation.internal.fy.c_2)event);
      return;
    case 5:
      ((SnappingTracer)a).recordSnapRequest((com.google.android.libraries.navigation.internal.bx.k_2)event);
      return;
    // Reached only for an index outside 0 to 5, which register never creates.
    default:
      throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
  }
}
