package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.df.RouteRequest;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

/**
 * {@link RouteRequester} provides cue lists for a route, given route leg data and a route
 * request.
 */
public interface RouteRequester {
  /**
   * Gets cue lists for a route.
   */
  ImmutableList<SignGroup> requestRoute(
          RouteLegData routeLegData, RouteRequest route, String distance);
}
