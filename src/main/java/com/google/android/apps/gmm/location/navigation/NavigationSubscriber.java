/*
 * Subscribes a NavigationLocationListener to two event classes and routes each delivered event by
 * an integer kind: 0 sends k_2 events to onVehicleInfo, 1 sends g_2 events to onLocationEvent.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.networkstatus.g_2;
import com.google.android.libraries.navigation.internal.networkstatus.k_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

public final class NavigationSubscriber<T> extends b_2<T> {

  // 0 dispatches k_2 events, 1 dispatches g_2 events.
  private final int kind;

  private NavigationSubscriber(int kind, Class<? extends com.google.android.libraries.navigation.internal.jo.a_2> type, T target, bi_2 threadEnforcer) {
    super(type, target, threadEnforcer);
    this.kind = kind;
  }

  public static void subscribe(c_2 registry, final NavigationLocationListener target) {
    es_2.a_2 builder = new ex_2.a_2<>();

    builder.b(
        k_2.class,
        new NavigationSubscriber<>(
            0, k_2.class, target, bi_2.LOCATION_DISPATCHER));

    builder.b(
        g_2.class,
        new NavigationSubscriber<>(
            1, g_2.class, target, bi_2.LOCATION_DISPATCHER));

    // Both subscribers go in one map from event class to subscriber, registered together under the
    // target and run with LOCATION_DISPATCHER.
    registry.a(target, (ex_2) builder.a());
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.jo.a_2 event) {
    // The casts hold because the private constructor is called only from subscribe, which pairs
    // kind 0 with k_2 and kind 1 with g_2.
    switch (this.kind) {
      case 0: ((NavigationLocationListener) a).onVehicleInfo((k_2) event); break;
      case 1: ((NavigationLocationListener) a).onLocationEvent((g_2) event); break;
      default: throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
  }
}
