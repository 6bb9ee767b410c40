/*
 * Connects a NavigationModule to an event bus so that fourteen event classes each reach the
 * matching onEvent overload. register builds one subscriber per class, each tagged with an index
 * from 0 to 13, all sharing the module and the LOCATION_DISPATCHER mode. It then hands the module
 * and the finished class-to-subscriber map to the bus. When an event arrives, a switches on the
 * subscriber's index, casts the event to the class registered beside that index and calls the
 * module. The index and class in each register entry must agree with the matching case in a, or
 * delivery fails with a ClassCastException.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.networkstatus.d_2;
import com.google.android.libraries.navigation.internal.location.ag_2;
import com.google.android.libraries.navigation.internal.location.ah_2;
import com.google.android.libraries.navigation.internal.location.aj_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

public final class NavigationEventSubscriber<T>
  extends b_2<T>
{
  // Selects which handler method of the module receives the event.
  private final int index;

  /**
   * Builds every subscriber before touching the bus, so the bus receives the module and all
   * fourteen subscriptions in a single call.
   */
  public static void register(c_2 eventBus, NavigationModule module)
  {
    // One dispatcher mode serves all fourteen subscribers, so every handler runs under
    // LOCATION_DISPATCHER.
    bi_2 dispatcher = bi_2.LOCATION_DISPATCHER;
    es_2.a_2 builder = new ex_2.a_2();
    // Index 0 pairs with case 0 in a; adding an event type means adding a builder entry with a
    // fresh index and a matching case, otherwise the default branch throws.
    builder.b(com.google.android.libraries.navigation.internal.bx.h_2.class, new NavigationEventSubscriber<>(0, com.google.android.libraries.navigation.internal.bx.h_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.ey.b_2.class, new NavigationEventSubscriber<>(1, com.google.android.libraries.navigation.internal.ey.b_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.ey.m_2.class, new NavigationEventSubscriber<>(2, com.google.android.libraries.navigation.internal.ey.m_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.ey.v_2.class, new NavigationEventSubscriber<>(3, com.google.android.libraries.navigation.internal.ey.v_2.class, module, dispatcher));
    builder.b(ag_2.class, new NavigationEventSubscriber<>(4, ag_2.class, module, dispatcher));
    builder.b(aj_2.class, new NavigationEventSubscriber<>(5, aj_2.class, module, dispatcher));
    builder.b(ah_2.class, new NavigationEventSubscriber<>(6, ah_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.ey.c_2.class, new NavigationEventSubscriber<>(7, com.google.android.libraries.navigation.internal.ey.c_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.ey.t_2.class, new NavigationEventSubscriber<>(8, com.google.android.libraries.navigation.internal.ey.t_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.vl.a_2.class, new NavigationEventSubscriber<>(9, com.google.android.libraries.navigation.internal.vl.a_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.vm.m_2.class, new NavigationEventSubscriber<>(10, com.google.android.libraries.navigation.internal.vm.m_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.mn.a_2.class, new NavigationEventSubscriber<>(11, com.google.android.libraries.navigation.internal.mn.a_2.class, module, dispatcher));
    builder.b(d_2.class, new NavigationEventSubscriber<>(12, d_2.class, module, dispatcher));
    builder.b(com.google.android.libraries.navigation.internal.da.a_2.class, new NavigationEventSubscriber<>(13, com.google.android.libraries.navigation.internal.da.a_2.class, module, dispatcher));

    eventBus.a(module, (ex_2) builder.a());
  }

  /**
   * Private, so register is the only source of instances and every index stays within the cases
   * handled by a.
   */
  private NavigationEventSubscriber(int index, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> eventType, T handler, bi_2 mode)
  {
    super(eventType, handler, mode);
    this.index = index;
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event)
  {
    // The index alone decides the cast and the event's runtime class is not checked, so an event
    // of another class arriving at index 2 would fail at the cast to ey.m_2.
    switch (index)
    {
    case 0:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.bx.h_2)event);
      return;
    case 1:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.ey.b_2)event);
      return;
    case 2:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.ey.m_2)event);
      return;
    // Same effect as the other cases, written with named locals for the module and the event.
    case 3:
      NavigationModule module = (NavigationModule)a;
      com.google.android.libraries.navigation.internal.ey.v_2 event2 = (com.google.android.libraries.navigation.internal.ey.v_2) event;
      module.onEvent(event2);
      return;
    case 4:
      ((NavigationModule)a).onEvent((ag_2)event);
      return;
    case 5:
      ((NavigationModule)a).onEvent((aj_2)event);
      return;
    case 6:
      ((NavigationModule)a).onEvent((ah_2)event);
      return;
    case 7:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.ey.c_2)event);
      return;
    case 8:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.ey.t_2)event);
      return;
    case 9:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.vl.a_2)event);
      return;
    case 10:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.vm.m_2)event);
      return;
    case 11:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.mn.a_2)event);
      return;
    case 12:
      ((NavigationModule)a).onEvent((d_2)event);
      return;
    case 13:
      ((NavigationModule)a).onEvent((com.google.android.libraries.navigation.internal.da.a_2)event);
      return;
    // Reached only if index is outside 0 to 13, which register never produces.
    default:
      throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
  }
}
