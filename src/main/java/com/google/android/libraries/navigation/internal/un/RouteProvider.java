package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

/**
 * {@link RouteProvider} provides the route cue lists for guidance
 */
public interface RouteProvider {

  /**
   * Returns the route cue lists for the given route leg.
   */
  ImmutableList<SignGroup> getRoute(RouteLegData routeLegData);
}
