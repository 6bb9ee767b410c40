package com.google.android.libraries.navigation.internal.audiofocus;

import androidx.mediarouter.media.MediaRouter;

/**
 * Media route callback that hooks up {@link MediaRouteController#handleRouteSelected} with the {@link
 * MediaRouter}.
 */
final class RouteSelectedCallback extends MediaRouter.Callback {
  private final MediaRouteController controller;

  RouteSelectedCallback(MediaRouteController controller) {
    this.controller = controller;
  }

  @Override
  public final void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo routeInfo, int reason) {
    controller.handleRouteSelected(routeInfo);
  }
}
