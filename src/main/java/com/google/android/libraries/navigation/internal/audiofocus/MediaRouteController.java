/*
 * Moves media output to the default route while voice output plays, then switches back to the
 * route that was selected before. A state machine in routeState drives this. start saves the
 * selected route and selects the default one. The router's onRouteSelected callback, delivered
 * through RouteSelectedCallback, advances the state and notifies the FocusListener. resume selects
 * the saved route again. The constructor, start, resume and canStart enforce the UI thread, so
 * those calls must come from it.
 */
package com.google.android.libraries.navigation.internal.audiofocus;

import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.google.android.libraries.navigation.internal.base.Preconditions;
import com.google.android.libraries.navigation.internal.features.RouteFeatures;
import com.google.android.libraries.navigation.internal.config.Flag;
import com.google.android.libraries.navigation.internal.config.FlagStore;
import com.google.android.libraries.navigation.internal.threading.ThreadPolicy;

/**
 * Support for media routes used by {@link VoiceAudioFocus}.
 */

final class MediaRouteController implements RouteController {
    /**
     * Selects routes with the live-audio control category. It is shared by every instance and used
     * only when the route callback is registered.
     */
    private static final MediaRouteSelector applicationFocusProvider =
            new MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.LIVE_AUDIO")
                    .build();
    private final FlagStore focusFlags;
    private final MediaRouter routeSelectorSource;
    private int routeState;
  @Nullable private RouteSelectedCallback routeCallback;
  @Nullable private RouteInfo selectedRoute;
  @Nullable private FocusListener listener;

    MediaRouteController(FlagStore flags, MediaRouter router) {
      ThreadPolicy.UI_THREAD.enforce(true);

      this.focusFlags = Preconditions.checkNotNull(flags);
      this.routeSelectorSource = Preconditions.checkNotNull(router);

      this.routeState = RouteFocusState.IDLE;
    }

    @Override
  public final int getVolume() {
      return routeSelectorSource.getDefaultRoute().getVolume();
    }

    @Override
    public final void setListener(FocusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void start() {
        ThreadPolicy.UI_THREAD.enforce(true);

        // When no switch is possible, the listener is told to start at once, so callers get
        // onStart in both cases. A null listener simply receives nothing.
        if (canStart()) {
            // The router callback is added at most once per controller, even across repeated start
            // calls.
            if (routeCallback == null) {
                routeCallback = new RouteSelectedCallback(this);
                routeSelectorSource.addCallback(applicationFocusProvider, routeCallback, 4);
            }
            // The route in use before the switch is saved so resume can select it again.
            this.selectedRoute = routeSelectorSource.getSelectedRoute();
            this.routeState = RouteFocusState.STARTED;
            routeSelectorSource.selectRoute(routeSelectorSource.getDefaultRoute());
        } else if (listener != null){
            listener.onStart();
        }
    }

    /**
     * Returns true if switching back to the previously selected route was started, otherwise false.
     */
    @Override
    public final boolean resume() {
        ThreadPolicy.UI_THREAD.enforce(true);

        RouteInfo route = selectedRoute;
        // Switching back needs both the PAUSED state and a saved route; otherwise nothing is
        // started and false is returned.
        if (routeState != RouteFocusState.PAUSED || route == null) {
            return false;
        }

        // If the saved route is already selected, the state returns to IDLE here and no new
        // selection is made.
        if (routeSelectorSource.getSelectedRoute().getId().equals(route.getId())) {
            routeState = RouteFocusState.IDLE;
            selectedRoute = null;
            return false;
        }

        // Stay RESUMING until the onRouteSelected callback has been received.
        routeState = RouteFocusState.RESUMING;
        routeSelectorSource.selectRoute(route);
        return true;
    }

    @Override
    public final boolean canStart() {
        ThreadPolicy.UI_THREAD.enforce(true);

        // All four conditions must hold: the feature switch is on, the flag is false, a route
        // other than the default is selected, and the state is IDLE. The IDLE check stops a second
        // start while a switch is under way.
        return RouteFeatures.ENABLED
                && !focusFlags.getBoolean(Flag.ROUTE_SWITCH_DISABLED, true)
                && !routeSelectorSource
                .getSelectedRoute()
                .getId()
                .equals(routeSelectorSource.getDefaultRoute().getId())
                && routeState == RouteFocusState.IDLE;
    }

    /**
     * Called for every route selection the router reports. stateIndex 1, 2 and 3 correspond to
     * routeState values 2, 3 and 4; in any other state the event is ignored.
     */
    final void handleRouteSelected(RouteInfo route) {
        // Route states are numbered from one.
        int stateIndex = routeState - 1;
        if (stateIndex == 1) {
            // The default route is selected after start().
            routeState = RouteFocusState.PAUSED;

            if (listener != null) {
                listener.onStart();
            }
        } else if (stateIndex == 2) {
            // Another route was selected while paused; restore that one later.
            selectedRoute = route;
        } else if (stateIndex == 3) {
            // The previous route is back after resume().
            routeState = RouteFocusState.IDLE;

            if (listener != null) {
                listener.onStop();
            }

            selectedRoute = null;
        }
    }

}
