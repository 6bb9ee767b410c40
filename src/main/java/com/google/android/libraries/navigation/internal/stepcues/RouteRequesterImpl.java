/*
 * Builds cue lists for a route by running the RouteEngine twice, each time into a fresh
 * InstructionBuilder: once over the route request for the steps, and once over the leg for a
 * summary that carries the given distance text. Both signs then go to RouteMergerImpl for merging.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.df.RouteRequest;
import com.google.android.libraries.navigation.internal.gv.RouteEngine;
import com.google.android.libraries.navigation.internal.un.RouteRequester;
import com.google.android.libraries.navigation.internal.uq.Sign;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

/**
 * {@link RouteRequester} that builds cue lists for a route using a {@link RouteEngine}.
 */
final class RouteRequesterImpl implements RouteRequester {

  private final RouteEngine routeFormatter;
  private final StepCueSource merger = new RouteMergerImpl();

  RouteRequesterImpl(RouteEngine routeFormatter) {
    this.routeFormatter = routeFormatter;
  }

  /**
   * Converts the route request into a {@link Sign}.
   */
  private Sign buildSteps(RouteRequest request) {
    InstructionBuilder listener = new InstructionBuilder();
    routeFormatter.format(request, true, null, listener);
    // Clears any exit number picked up from pending text, so the built sign's text field is empty.
    listener.exitNumber = "";
    return listener.build();
  }

  /**
   * Converts the route leg into a summary {@link Sign}.
   */
  private Sign buildSummary(RouteLegData leg, String distanceText) {
    InstructionBuilder listener = new InstructionBuilder();
    // Must be set before format runs, because addDistance reads this field during the callbacks.
    listener.distanceText = distanceText;
    routeFormatter.format(leg, 0, null, listener);
    listener.exitNumber = "";
    return listener.build();
  }

  @Override
  public ImmutableList<SignGroup> requestRoute(
          RouteLegData legData, RouteRequest request, String distanceText) {
    Sign steps = buildSteps(request);
    Sign summary = buildSummary(legData, distanceText);
    return merger.getCueLists(steps, summary);
  }
}
