/*
 * Keeps route duration callouts, maneuver labels and an optional traffic overlay for a set of
 * route sections in step with a map's label, marker and polyline renderers. The constructor turns
 * the valid sections into route entries with stored duration and distance values, marks the
 * selected section as primary, and prepares maneuver callouts and the traffic overlay. attach
 * binds the view, context and registrar, registers the layer and replays any traffic update or
 * pending state that arrived earlier. Every rebuild runs clearMarkers and then updateMarkers under
 * the shared lock; nothing is drawn until both attach and setRouteSource have run. Maneuver labels
 * appear only after onStateChanged first clears the paused flag, and traffic updates trigger a
 * rebuild only when the figure for the active cost mode has changed.
 */
package com.google.android.libraries.navigation.internal.routeoverlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.google.android.libraries.geo.mapcore.api.model.GeoPolyline;
import com.google.android.libraries.geo.mapcore.api.model.LatLng;
import com.google.android.libraries.geo.mapcore.api.model.PointFinder;
import com.google.android.libraries.geo.mapcore.api.model.Projections;
import com.google.android.libraries.geo.mapcore.api.model.Waypoint;
import com.google.android.libraries.navigation.internal.aau.af_2;
import com.google.android.libraries.navigation.internal.aau.an_2;
import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.aaw.ds_2;
import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.aaw.eb_2;
import com.google.android.libraries.navigation.internal.aaw.ed_2;
import com.google.android.libraries.navigation.internal.aaw.fk_2;
import com.google.android.libraries.navigation.internal.aaw.kv_2;
import com.google.android.libraries.navigation.internal.anchors.AnchorConfig;
import com.google.android.libraries.navigation.internal.anchors.AnchorFactory;
import com.google.android.libraries.navigation.internal.callouts.AlternatesMode;
import com.google.android.libraries.navigation.internal.callouts.CalloutLayouts;
import com.google.android.libraries.navigation.internal.callouts.CostMode;
import com.google.android.libraries.navigation.internal.callouts.DurationStyle;
import com.google.android.libraries.navigation.internal.callouts.IconManager;
import com.google.android.libraries.navigation.internal.callouts.LegCallout;
import com.google.android.libraries.navigation.internal.callouts.MarkerFactory;
import com.google.android.libraries.navigation.internal.callouts.MarkerOverlay;
import com.google.android.libraries.navigation.internal.callouts.RouteKey;
import com.google.android.libraries.navigation.internal.callouts.RouteOverlayOptions;
import com.google.android.libraries.navigation.internal.abl.ConfigKeyTypes;
import com.google.android.libraries.navigation.internal.directions.LegStepInfo;
import com.google.android.libraries.navigation.internal.directions.RouteData;
import com.google.android.libraries.navigation.internal.directions.RouteLegData;
import com.google.android.libraries.navigation.internal.directions.RouteMetadata;
import com.google.android.libraries.navigation.internal.directions.RouteSection;
import com.google.android.libraries.navigation.internal.directions.TrafficUpdate;
import com.google.android.libraries.navigation.internal.directions.TransitTrip;
import com.google.android.libraries.navigation.internal.engine.Navigator;
import com.google.android.libraries.navigation.internal.format.DistanceFormats;
import com.google.android.libraries.navigation.internal.labels.MarkerPlacement;
import com.google.android.libraries.navigation.internal.labels.MarkerType;
import com.google.android.libraries.navigation.internal.labels.RouteMarker;
import com.google.android.libraries.navigation.internal.layers.LayerState;
import com.google.android.libraries.navigation.internal.layers.ViewState;
import com.google.android.libraries.navigation.internal.lines.PolylineFactory;
import com.google.android.libraries.navigation.internal.mapobjects.LegInfo;
import com.google.android.libraries.navigation.internal.mapobjects.MarkerBuilder;
import com.google.android.libraries.navigation.internal.mapobjects.Polyline;
import com.google.android.libraries.navigation.internal.mapobjects.PolylineRequest;
import com.google.android.libraries.navigation.internal.mapobjects.Registrar;
import com.google.android.libraries.navigation.internal.mapobjects.RouteLayerListener;
import com.google.android.libraries.navigation.internal.mapview.MapView;
import com.google.android.libraries.navigation.internal.markers.EncodingType;
import com.google.android.libraries.navigation.internal.markers.RouteRequest;
import com.google.android.libraries.navigation.internal.overview.Anchor;
import com.google.android.libraries.navigation.internal.overview.OverviewState;
import com.google.android.libraries.navigation.internal.pending.PendingState;
import com.google.android.libraries.navigation.internal.routedata.RouteDataHolder;
import com.google.android.libraries.navigation.internal.routemodel.RouteModel;
import com.google.android.libraries.navigation.internal.scene.LayerListener;
import com.google.android.libraries.navigation.internal.scene.NavigationEvent;
import com.google.android.libraries.navigation.internal.scene.RouteSource;
import com.google.android.libraries.navigation.internal.styles.MarkerStyle;
import com.google.android.libraries.navigation.internal.transit.DelayMessage;
import com.google.android.libraries.navigation.internal.transit.TransitStep;
import com.google.android.libraries.navigation.internal.transitstyle.TransitStyle;
import com.google.android.libraries.navigation.internal.travel.TravelMode;
import com.google.android.libraries.navigation.internal.viewport.ViewportState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages routes that should be displayed in a given map.
 */
public class RouteLayer implements RouteLayerListener, LayerListener {
  private static final com.google.android.libraries.navigation.internal.aay.d_2 logger =
      com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/libraries/navigation/internal/de/b");
  public final ViewportState viewportState;
  public final RouteModel routeModel;
  private final Resources resources;

  /**
   * Guards the marker collections, the visibility map and the icon manager, which renderer
   * callbacks and traffic updates can touch from different threads. Rebuilds nest synchronized
   * blocks on it, which is allowed because Java monitors are reentrant.
   */
  private final Object lock = new Object();

  /**
   * Volatile because requestUpdate and applyTrafficUpdate read it outside the lock; it is null
   * until setRouteSource runs and again after onRouteChanged, and while it is null updateMarkers
   * draws nothing.
   */
  private volatile RouteSource routeSource = null;

  private final boolean alternatesEnabled;
  private boolean compactMode;
  private final boolean showLabels;
  private final Navigator navigator;
  private final MarkerFactory markerFactory;
  private final RouteDataHolder routeData;
  private final Rect viewBounds;

  public final boolean enabled;
  private final MarkerStyle markerStyle;
  private final boolean showIcons;
  private CostMode costMode;

  /**
   * Callout overlays driven through the lifecycle (attach, detach, stop, route source and
   * highlight changes), copied from the constructor list in its original order.
   */
  private final dy_2<RouteCalloutOverlay> lifecycleListeners;
  private final dy_2<RouteDataListener> dataListeners;

  /**
   * Pairs a route key with the position of its section in routeData.sections; a transit alternate
   * reuses the position of the section it came from, so two entries can share one index.
   */
  private static final class RouteEntry {
    public final RouteKey route;
    public final int index;

    RouteEntry(RouteKey route, int pos) {
      this.route = route;
      this.index = pos;
    }
  }

  /**
   * Key of the last selected section seen by the constructor; its duration and distance are the
   * baseline subtracted from alternates in createDurationMarkers.
   */
  private RouteKey selectedRoute;
  private final dy_2<RouteEntry> routeEntries;
  /**
   * Holds the keys of selected sections and of their transit alternates; primary markers are
   * hidden in SHOW_ALTERNATES_ONLY mode and never get a delta against the selected route.
   */
  private final Set<RouteKey> primaryRoutes = new HashSet<>();

  /**
   * Up to two callouts for the selected route's upcoming steps, fixed at construction;
   * createManeuverLabels turns them into renderer markers.
   */
  private final dy_2<LegCallout> maneuverMarkers;
  private final OverviewState overviewState;
  public final Anchor anchor;
  public final boolean hasTransit;

  private final TrafficOverlay trafficOverlay;

  /**
   * Maps each duration marker to whether its route is primary; clearMarkers and detach reset it,
   * and updateMarkers rebuilds it when its size no longer matches routeEntries.
   */
  private eb_2<RouteMarker, Boolean> visibilityMap = (eb_2<RouteMarker, Boolean>) (eb_2) kv_2.b;
  /**
   * Duration and distance per route key, filled in the constructor and by addTransitAlternate;
   * traffic updates overwrite them when a change counts as visible.
   */
  private final Map<RouteKey, Integer> durations = new HashMap<>();
  private final Map<RouteKey, Integer> distances = new HashMap<>();
  private dy_2<RouteMarker> markers = dy_2.h();
  private dy_2<Polyline> polylines = dy_2.h();

  private AlternatesMode alternatesMode = AlternatesMode.SHOW_ALTERNATES_ONLY;
  private boolean highlightsEnabled = false;

  private boolean initialized;
  /**
   * Starts true so that maneuver labels and overview objects are not built before the first view
   * state change; only onStateChanged clears it, and nothing sets it back.
   */
  private volatile boolean paused = true;

  public MarkerManager markerManager;
  private Context context;
  private MapView viewport;

  private Registrar registrar;

  // Map icons for route callout markers.
  private IconManager iconManager;

  private RouteMarker selectedMarker;

  // A traffic update received before attach was called; applied on attach.
  private TrafficUpdate pendingUpdate;

  /**
   * Holds a pending state received before attach, as pendingUpdate does for traffic updates;
   * attach replays it once initialized is true.
   */
  private PendingState pendingState;

  /**
   * allocation supplies the camera point, the point index used to pick a traffic piece, and the
   * step index where maneuver callouts start; when it is null all three are missing, so neither
   * maneuver callouts nor the traffic overlay are built.
   */
  public RouteLayer(
      ViewportState viewportState,
      RouteModel routeModel,
      RouteDataHolder routeData,
      Resources resources,
      RouteLegData allocation,
      Navigator navigator,
      List<RouteCalloutOverlay> lifecycleListeners,
      List<RouteDataListener> dataListeners,
      boolean alternatesEnabled,
      boolean compactMode,
      boolean showLabels,
      boolean drawManeuvers,
      Rect viewBounds,
      AnchorConfig anchorConfig,
      MarkerFactory markerFactory,
      boolean enabled,
      MarkerStyle markerStyle,
      boolean showIcons,
      CostMode costMode,
      boolean enableTraffic,
      boolean ignoreWalkDriveManeuvers,
      ConfigKeyTypes.ConfigKey configKey
  ) {
    this.viewportState = viewportState;
    this.routeModel = routeModel;
    this.resources = resources;
    this.alternatesEnabled = alternatesEnabled;
    this.compactMode = compactMode;
    this.showLabels = showLabels;
    this.navigator = navigator;
    this.markerFactory = markerFactory;
    this.routeData = routeData;
    this.viewBounds = viewBounds;
    this.enabled = enabled;
    this.markerStyle = markerStyle;
    this.showIcons = showIcons;
    this.costMode = costMode;
    this.lifecycleListeners = (dy_2) ((dy_2.b_2) new dy_2.b_2<>()
        .a(lifecycleListeners))
        .a();
    this.dataListeners = (dy_2) ((dy_2.b_2) new dy_2.b_2<>()
        .a(dataListeners))
        .a();

    List<RouteSection> legs = routeData.sections;
    dy_2.b_2<RouteEntry> entries = dy_2.g();
    legs.size();

    boolean hasTransit = false;
    RouteSection primaryLeg = null;
    for (int i = 0; i < legs.size(); i++) {
      RouteSection leg = legs.get(i);
      leg.isValid();
      leg.isSelected();
      // Sections that are invalid or have no route get no entry, but the loop index still
      // advances, so RouteEntry.index stays the section's position in the full list.
      if (!leg.isValid() || leg.getRoute() == null) {
        continue;
      }

      RouteData routeInfo = leg.getRoute();
      // Bike-sharing routes are keyed at their station location rather than by the route alone, so
      // their markers sit at the station.
      RouteKey key = routeInfo.travelMode.equals(TravelMode.BIKESHARING)
          ? RouteKey.forRouteAt(routeInfo, routeInfo.stationLocation)
          : RouteKey.forRoute(routeInfo);
      // Every valid section is recorded, including unselected alternates; distances are truncated
      // to int.
      entries.a(new RouteEntry(key, i));
      durations.put(key, key.data.getDuration());
      distances.put(key, (int) key.getDistance());

      // If several sections are selected, all become primary, but selectedRoute, hasTransit and
      // primaryLeg keep the values from the last one.
      if (leg.isSelected()) {
        primaryRoutes.add(key);
        selectedRoute = key;
        hasTransit = routeInfo.travelMode == TravelMode.TRANSIT;
        // Called while the builder is still open, so an added transit alternate lands directly
        // after the selected entry.
        addTransitAlternate(routeInfo, i, entries);
        primaryLeg = leg;
      }
    }
    this.routeEntries = (dy_2) entries.a();

    LatLng cameraPosition = allocation != null ? allocation.point : null;
    int zoomLevelEnd = allocation != null ? allocation.pointIndex : -1;
    int zoomLevelStart = allocation != null ? allocation.stepIndex : -1;
    // Maneuver callouts need a selected leg, drawManeuvers, a route LegCallout supports (unless
    // ignoreWalkDriveManeuvers is set) and a non-negative step index; otherwise maneuverMarkers is
    // set to dy_2.h().
    if (primaryLeg != null &&
        drawManeuvers &&
        (ignoreWalkDriveManeuvers || LegCallout.supportsRoute(primaryLeg.getRoute())) &&
        zoomLevelStart >= 0) {
      this.maneuverMarkers =
          createManeuverMarkers(
              primaryLeg.getRoute(), zoomLevelStart, viewBounds, anchorConfig, configKey);
    } else {
      this.maneuverMarkers = dy_2.h();
    }

    this.overviewState = null;
    this.anchor = null;
    this.hasTransit = hasTransit;

    // The traffic overlay is built from the piece of the last selected section that
    // findMatchingPoint returns for the camera point; when no piece matches, trafficOverlay stays
    // null and attach and detach skip it.
    if (enableTraffic && cameraPosition != null) {
      GeoPolyline closestPoint = null;
      for (RouteSection legX : legs) {
        if (legX.isSelected()) {
          closestPoint =
              findMatchingPoint(
                  legX.getPolyline(), legX.getSegmentIds(), cameraPosition, zoomLevelEnd);
        }
      }
      if (closestPoint == null) {
        trafficOverlay = null;
      } else {
        trafficOverlay =
            new TrafficOverlay(
                navigator.getOverlayHost(),
                closestPoint.getVertices());
      }
    } else {
      trafficOverlay = null;
    }
  }

  /**
   * Stops every callout overlay in list order; it does not touch markers or the attached state.
   */
  public final void onStop() {
    dy_2<RouteCalloutOverlay> overlays = lifecycleListeners;
    int count = overlays.size();
    for (int index = 0; index < count; ++index) {
      RouteCalloutOverlay listener = overlays.get(index);
      listener.stop();
    }
  }

  /**
   * The traffic overlay is detached before it is cleared.
   */
  public final void detach() {
    if (trafficOverlay != null) {
      trafficOverlay.detach();
      trafficOverlay.clear();
    }
    // Clearing the flag first means traffic updates or pending state arriving from now on are
    // stored for the next attach instead of being applied.
    initialized = false;

    if (registrar != null) {
      registrar.unregister(this);
    }
    // Callout overlays are detached before the layer's own markers are removed below.
    dy_2<RouteCalloutOverlay> overlays = lifecycleListeners;
    int count = overlays.size();
    int index = 0;
    while (true) {
      if (index >= count) {
        break;
      }
      RouteCalloutOverlay callout = overlays.get(index);
      callout.detach();
      ++index;
    }
    // Maneuver labels and duration markers are removed from both renderers under the lock, and the
    // icon manager is released.
    synchronized (lock) {
      dy_2<RouteMarker> labels = markers;
      count = labels.size();
      index = 0;
      while (true) {
        if (index >= count) {
          break;
        }
        RouteMarker marker = labels.get(index);
        navigator.getLabelRenderer().remove(marker.getMarker());
        navigator.getMarkerRenderer().remove(marker.getMarker());
        ++index;
      }
      // Each duration marker is removed from both the label and the marker renderer, matching
      // clearMarkers.
      for (RouteMarker visibility : visibilityMap.keySet()) {
        navigator.getLabelRenderer().remove(visibility.getMarker());
        navigator.getMarkerRenderer().remove(visibility.getMarker());
      }
      visibilityMap = (eb_2<RouteMarker, Boolean>) (eb_2) kv_2.b;

      if (iconManager != null) {
        iconManager.release();
        iconManager = null;
      }
    }
  }

  @Override
  public final boolean isDraggable() {
    return true;
  }

  @Override
  public String toString() {
    return an_2.a(this).toString();
  }

  @Override
  public final LayerState getState() {
    return null;
  }

  /**
   * Only the first call after construction acts: it clears the paused flag and rebuilds, so
   * maneuver labels, which createManeuverLabels skips while paused, can now be created; later
   * calls do nothing.
   */
  @Override
  public final void onStateChanged(ViewState.Phase newState, int oldState) {
    if (paused) {
      paused = false;
      synchronized (lock) {
        clearMarkers();
        updateMarkers();
      }
      // Runs outside the lock so the route source's invalidate callback does not happen while the
      // lock is held.
      requestUpdate();
    }
  }

  @Override
  public final void onNavigationEvent(NavigationEvent event) {
    dy_2<RouteCalloutOverlay> overlays = lifecycleListeners;
    int count = overlays.size();
    for (int index = 0; index < count; ++index) {
      overlays.get(index);
    }

    dy_2<RouteDataListener> listeners = dataListeners;
    count = listeners.size();
    for (int index = 0; index < count; ++index) {
      listeners.get(index);
    }
  }

  /**
   * Must run before any markers can appear, since updateMarkers needs the view, context and
   * registrar set here; a second call while attached returns at once.
   */
  public final void attach(MapView viewport, Context context, Registrar registrar) {
    if (initialized) {
      return;
    }
    // The icon manager is created first because createManeuverLabels produces nothing while it is
    // null.
    iconManager = new IconManager(navigator.getIconLoader(), resources, showIcons);
    dy_2<RouteCalloutOverlay> arr = lifecycleListeners;
    int len = arr.size();
    for (int i = 0; i < len; i++) {
      RouteCalloutOverlay listener = arr.get(i);
      listener.attach(viewport);
    }
    if (trafficOverlay != null) {
      trafficOverlay.attach();
    }
    this.context = context;
    this.viewport = viewport;
    this.registrar = registrar;
    markerManager = new MarkerManager(markerStyle, routeModel);
    // initialized is set before the buffered pending update and pending state are replayed;
    // otherwise setPendingUpdate and setPendingState would just store their argument again.
    initialized = true;
    registrar.register(this);

    // A pending update received before attach is applied here, and setPendingUpdate then clears
    // the field.
    if (pendingUpdate != null) {
      setPendingUpdate(pendingUpdate);
    }
    if (pendingState != null) {
      setPendingState(pendingState);
    }
  }

  /**
   * Listeners learn of the new source before the layer stores it and rebuilds; unlike the other
   * setters this does not call requestUpdate.
   */
  @Override
  public final void setRouteSource(RouteSource routeSource) {
    dy_2<RouteCalloutOverlay> overlays = lifecycleListeners;
    int count = overlays.size();
    for (int i = 0; i < count; i++) {
      RouteCalloutOverlay callout = overlays.get(i);
      callout.setRouteSource(routeSource);
    }
    dy_2<RouteDataListener> listeners = dataListeners;
    count = listeners.size();
    for (int i = 0; i < count; i++) {
      RouteDataListener listener = listeners.get(i);
      listener.setRouteSource(routeSource);
    }
    this.routeSource = routeSource;
    synchronized (lock) {
      clearMarkers();
      updateMarkers();
    }
  }

  /**
   * Before attach only the latest state is kept, replacing any earlier one; once attached, its
   * traffic update goes through applyTrafficUpdate immediately.
   */
  public final void setPendingState(PendingState pendingState) {
    if (!initialized) {
      this.pendingState = pendingState;
      return;
    }
    applyTrafficUpdate(pendingState.trafficUpdate);
    this.pendingState = null;
  }

  /**
   * Same buffering as setPendingState: before attach only the latest update is kept, and
   * afterwards it is applied and the buffer is cleared.
   */
  public final void setPendingUpdate(TrafficUpdate pendingUpdate) {
    if (!initialized) {
      this.pendingUpdate = pendingUpdate;
      return;
    }
    applyTrafficUpdate(pendingUpdate);
    this.pendingUpdate = null;
  }

  /**
   * Always rebuilds, even if nothing changed, because the mode decides which duration markers are
   * shown and the highlight flag is passed into each marker request.
   */
  public final void setAlternatesMode(
      AlternatesMode alternatesMode, boolean highlightsEnabled) {
    this.alternatesMode = alternatesMode;
    this.highlightsEnabled = highlightsEnabled;
    synchronized (lock) {
      clearMarkers();
      updateMarkers();
    }
    dy_2<RouteCalloutOverlay> overlays = lifecycleListeners;
    int count = overlays.size();
    for (int index = 0; index < count; ++index) {
      RouteCalloutOverlay callout = overlays.get(index);
      callout.setHighlightsEnabled(highlightsEnabled);
    }

    requestUpdate();
  }

  /**
   * Rebuilds and invalidates only when the mode actually changes; the mode decides whether markers
   * show time or distance and which traffic changes count.
   */
  public final void setCostMode(CostMode costMode) {
    if (this.costMode != costMode) {
      this.costMode = costMode;
      synchronized (lock) {
        clearMarkers();
        updateMarkers();
      }
      requestUpdate();
    }
  }

  /**
   * Order matters: markers are cleared while the old icon manager still exists, and the new
   * manager is in place before updateMarkers builds maneuver labels from it.
   */
  private final void setCompactMode(boolean compactMode) {
    if (this.compactMode != compactMode) {
      this.compactMode = compactMode;
      synchronized (lock) {
        clearMarkers();
        recreateIconManager();
        updateMarkers();
      }
      requestUpdate();
    }
  }

  /**
   * Only forwards the flag to the data listeners; the layer's own duration markers keep the
   * showLabels value given at construction.
   */
  public final void setLabelsVisible(boolean labelsVisible) {
    dy_2<RouteDataListener> listeners = this.dataListeners;
    int count = listeners.size();
    for (int index = 0; index < count; ++index) {
      listeners.get(index).setLabelsVisible(labelsVisible);
    }
  }

  /**
   * Builds and shows whatever is missing, without clearing first, so callers that want a full
   * refresh call clearMarkers before it.
   */
  private final void updateMarkers() {
    synchronized (lock) {
      // Returns without drawing until attach has supplied the view, context and registrar and
      // setRouteSource has supplied a source.
      if (routeSource == null ||
          viewport == null ||
          context == null ||
          registrar == null) {
        return;
      }

      if (overviewState != null && anchor != null) {
        polylines = createOverviewPolylines();
        selectedMarker = createAnchorMarker();
        showOverview();
      }

      // After clearMarkers resets the map its size is zero, so any non-empty routeEntries forces a
      // rebuild; routes skipped for missing values also leave the sizes unequal, which makes the
      // next call rebuild again.
      if (visibilityMap.size() != routeEntries.size()) {
        visibilityMap = createDurationMarkers();
        showDurationMarkers();
      }

      // Maneuver labels are built only when the current markers collection is empty and there are
      // callouts to draw.
      if (!markers.isEmpty() || maneuverMarkers.isEmpty()) {
        return;
      }
      markers = createManeuverLabels();
      showManeuverLabels();
    }
  }

  private final RouteMarker createAnchorMarker() {
    if (anchor == null) return null;
    if (!paused) {
      Context context = aw_2.a(this.context);
      MarkerBuilder markerBuilder = navigator
          .getMarkerRenderer()
          .create(aw_2.a(null), EncodingType.WORLD_ENCODING_LAT_LNG_E7);
      markerBuilder.setListener(new RouteLayerFunction(this));
      MarkerPlacement anchorRequest = anchor.getPlacement();
      return RouteMarker.builder().marker(markerBuilder).anchor(anchorRequest).type(Anchor.markerType()).priority(Anchor.PRIORITY).build();
    } else {
      return null;
    }
  }

  private final dy_2<Polyline> createOverviewPolylines() {
    if (overviewState == null) return dy_2.h();
    if (!paused) {
      OverviewState overviewState = this.overviewState;
      LegInfo legDetails = overviewState.legInfo;
      LegInfo stepDetails = overviewState.stepInfo;

      if (stepDetails == null || legDetails == null) return dy_2.h();

      PolylineRequest polylineRequest =
          navigator.getPolylineFactory().createPolyline(overviewState.location.getPoint(),
              OverviewState.lineColor(),
              0.0f,
              overviewState.location.getBearing(),
              legDetails,
              false,
              true,
              OverviewState.START_STYLE);

      PolylineFactory polylineFactory = navigator.getPolylineFactory();
      double latitude = overviewState.getLatitude();
      double longitude = overviewState.getLongitude();
      int markerColor = OverviewState.markerColor();
      OverviewState.markerWidth();
      return dy_2.a(
          polylineFactory.createPolylineAt(
              latitude, longitude, markerColor, 0.0f, 26.0f, false, stepDetails, false, true,
              OverviewState.END_STYLE),
          polylineRequest);
    } else {
      return dy_2.h();
    }
  }

  /**
   * Returns no markers while paused or before attach has created the icon manager; a callout whose
   * request comes back null is skipped.
   */
  private final dy_2<RouteMarker> createManeuverLabels() {
    MarkerBuilder markerBuilder;
    ds_2 markers = dy_2.g();
    if (!paused)
      if (iconManager != null) {
        dy_2<LegCallout> callouts = maneuverMarkers;
        int callout = 0;
        int length = callouts.size();
        while (callout < length) {
          LegCallout overlays = callouts.get(callout);
          callout++;
          RouteRequest iconRequest = overlays.createRequest(aw_2.a(iconManager), true);
          if (iconRequest != null) {
            markerBuilder = navigator
                .getMarkerRenderer()
                .create(iconRequest, EncodingType.WORLD_ENCODING_LAT_LNG_E7);
            // Maneuver markers are marked static, unlike duration markers, which get a tap
            // listener.
            markerBuilder.setStatic();
            markers
                .a(RouteMarker.builder().marker(markerBuilder).overlay(overlays.overlay).type(MarkerType.NAVIGATION_MANEUVER).priority(IconManager.MANEUVER_PRIORITY).build());
          }
        }
      }
    return (dy_2) markers.a();
  }

  /**
   * Builds one duration marker per route entry. The value shown is the route's own figure, or for
   * a non-primary route with alternates enabled, its difference from the selected route: for
   * example 1500 for an alternate minus 1200 for the selected route gives 300.
   */
  private final eb_2<RouteMarker, Boolean> createDurationMarkers() {
    ed_2<RouteMarker, Boolean> visibilityMap = new ed_2<>();
    // The marker manager exists only after attach; it receives the route data of every entry, in
    // entry order, before markers are built.
    if (markerManager != null) {
      markerManager.setRoutes(fk_2.a(routeEntries, new af_2<RouteEntry, RouteData>() {
        @Override
        public final RouteData a(RouteEntry routeEntry) {
          return routeEntry.route.data;
        }
      }));
    }

    dy_2<RouteEntry> arr = routeEntries;
    int routeEntry = 0;
    int len = arr.size();
    while (routeEntry < len) {
      RouteEntry entry = arr.get(routeEntry);
      routeEntry++;
      RouteKey key = entry.route;
      // Skip routes if we don't have the duration for them.
      if (!durations.containsKey(key)) continue;
      // Offline routes are flagged so the marker factory can style them.
      boolean isPrimary = primaryRoutes.contains(key);
      boolean isOffline = key.data.source == RouteData.Source.OFFLINE;
      int duration = durations.get(key).intValue();
      int distance = 0;
      // In DISTANCE mode a route without a stored distance is skipped, so it gets no marker at
      // all.
      if (costMode == CostMode.DISTANCE) {
        if (!distances.containsKey(key)) continue;
        distance = distances.get(key).intValue();
      }
      // Differences are used only for non-primary routes when alternates are enabled and the
      // selected route has a duration; in DISTANCE mode the selected route must also have a
      // distance.
      boolean inTraffic = false;
      if (alternatesEnabled && !isPrimary && selectedRoute != null && durations.containsKey(selectedRoute)) {
        inTraffic = true;
      }
      if (costMode == CostMode.DISTANCE)
        inTraffic &= distances.containsKey(selectedRoute);
      if (inTraffic) {
        duration -= aw_2.a(durations.get(selectedRoute)).intValue();
        if (costMode == CostMode.DISTANCE)
          distance -= aw_2.a(distances.get(selectedRoute)).intValue();
      }
      // Every marker gets the selected route's destination name, or null when nothing is selected.
      String destination = null;
      if (selectedRoute != null) destination = selectedRoute.data.destinationName;

      MarkerFactory markerFactory = this.markerFactory;
      Context context = aw_2.a(this.context);
      AlternatesMode alternatesMode = this.alternatesMode;
      CostMode costMode = this.costMode;
      // Options are reported only for primary routes whose data has options.
      boolean optionsSelected = isPrimary && key.data.hasOptions();
      boolean showLabels = this.showLabels;
      RouteKey.describe(resources, entry.index);
      RouteRequest routeRequest =
          markerFactory
              .createDurationMarker(
                  context,
                  alternatesMode,
                  key,
                  costMode,
                  optionsSelected,
                  showLabels,
                  duration,
                  distance,
                  compactMode,
                  inTraffic,
                  alternatesEnabled,
                  highlightsEnabled,
                  isOffline,
                  null,
                  destination);

      MarkerBuilder markerBuilder1 =
          navigator.getMarkerRenderer()
              .create(routeRequest, EncodingType.WORLD_ENCODING_LAT_LNG_E7);

      // The tap listener and the overlay callback are both bound to this route's key.
      RouteLayerCallback routeLayerCallback = new RouteLayerCallback(this, key);
      markerBuilder1.setListener(routeLayerCallback);

      MarkerOverlay markerOverlay = createOverlay(key, new RouteLayerListenerFn(this, key));

      RouteMarker routeMarker =
          RouteMarker
              .builder()
              .marker(markerBuilder1)
              .overlay(markerOverlay)
              .type(MarkerType.ROUTE_DURATION)
              .priority(DurationStyle.DEFAULT)
              .build();
      // The value records whether the route is primary; showDurationMarkers reads it to hide
      // primaries in SHOW_ALTERNATES_ONLY mode.
      visibilityMap.a(routeMarker, Boolean.valueOf(isPrimary));
    }
    return visibilityMap.c();
  }

  /**
   * Reads the volatile field once into a local so the null check and the invalidate call use the
   * same source even if another thread changes it.
   */
  private final void requestUpdate() {
    RouteSource routeSource = this.routeSource;
    if (routeSource != null) {
      routeSource.invalidate(this);
    }
  }

  private final void recreateIconManager() {
    if (iconManager != null) {
      iconManager.release();
      iconManager = null;
    }
    iconManager = new IconManager(navigator.getIconLoader(), resources, showIcons);
  }

  /**
   * Removes everything the layer drew and resets its collections, so the next updateMarkers
   * rebuilds from scratch. Duration and maneuver markers are removed from both the label and the
   * marker renderer.
   */
  private final void clearMarkers() {
    synchronized (lock) {
      // Overview objects are removed only when both the polylines and the anchor marker exist,
      // matching the condition under which showOverview added them; each polyline is removed
      // before it is destroyed.
      if (!polylines.isEmpty() && selectedMarker != null) {
        Polyline polyline;
        navigator.getLabelRenderer().remove(aw_2.a(selectedMarker).getMarker());
        navigator.getMarkerRenderer().remove(aw_2.a(selectedMarker).getMarker());

        dy_2<Polyline> lines = polylines;
        int count = lines.size();
        for (int index = 0; index < count; ++index) {
          polyline = lines.get(index);
          navigator.getPolylineRenderer().remove(polyline);
          navigator.getPolylineRenderer().destroy(polyline);
        }
      }
      selectedMarker = null;
      polylines = dy_2.h();
      for (RouteMarker visibility : visibilityMap.keySet()) {
        navigator.getLabelRenderer().remove(visibility.getMarker());
        navigator.getMarkerRenderer().remove(visibility.getMarker());
      }
      visibilityMap = (eb_2<RouteMarker, Boolean>) (eb_2) kv_2.b;
      dy_2<RouteMarker> labels = markers;
      int labelCount = labels.size();
      for (int labelIndex = 0; labelIndex < labelCount; ++labelIndex) {
        RouteMarker marker = labels.get(labelIndex);
        navigator.getLabelRenderer().remove(marker.getMarker());
        navigator.getMarkerRenderer().remove(marker.getMarker());
      }
      markers = dy_2.h();
    }
  }

  /**
   * Adds the overview polylines and then the anchor marker, only when both were created.
   */
  private final void showOverview() {
    if (!polylines.isEmpty() && selectedMarker != null) {
      for (Polyline polyline : polylines) {
        navigator.getPolylineRenderer().add(polyline);
      }
      navigator.getLabelRenderer().add(aw_2.a(selectedMarker));
    }
  }

  private final void showManeuverLabels() {
    synchronized (lock) {
      for (RouteMarker marker : markers) {
        navigator.getLabelRenderer().add(marker);
      }
    }
  }

  /**
   * SHOW_NONE adds nothing, SHOW_ALTERNATES_ONLY adds only markers whose value is false
   * (non-primary), and any other mode adds every duration marker; they go only to the label
   * renderer.
   */
  private final void showDurationMarkers() {
    synchronized (lock) {
      AlternatesMode alternatesMode = this.alternatesMode;
      if (alternatesMode != AlternatesMode.SHOW_NONE) {
        if (alternatesMode == AlternatesMode.SHOW_ALTERNATES_ONLY) {
          for (Map.Entry visibility : visibilityMap.entrySet()) {
            boolean primary = (Boolean) ((Map.Entry) visibility).getValue();
            RouteMarker marker = (RouteMarker) ((Map.Entry) visibility).getKey();
            if (primary) continue;
            navigator.getLabelRenderer().add(marker);
          }
        } else {
          for (RouteMarker visibility : visibilityMap.keySet()) {
            navigator.getLabelRenderer().add(visibility);
          }
        }
      }
    }
  }

  /**
   * Gathers the geometry and metadata of every valid section rather than just the key's route;
   * selected geometry is inserted at position 0, so with several selected sections the last one
   * ends up first.
   */
  private MarkerOverlay createOverlay(RouteKey key, RouteOverlayOptions options) {
    List<GeoPolyline> points = new ArrayList<>();
    List<RouteMetadata> metadata = new ArrayList<>();
    for (RouteSection routeSection : routeData.sections) {
      if (!routeSection.isValid() || routeSection.getRoute() == null) continue;
      RouteData route = routeSection.getRoute();
      metadata.addAll(route.getMetadata());
      GeoPolyline point = route.getGeometry().toPolyline();
      if (routeSection.isSelected()) {
        points.add(0, point);
        continue;
      }
      points.add(point);
    }
    // The layout combines the view bounds given at construction with the metadata of all the
    // gathered routes.
    CalloutLayouts.ViewportLayout spec = new CalloutLayouts.ViewportLayout(viewBounds, metadata);
    return MarkerOverlay.create(key, points, spec, aq.c(options));
  }

  /**
   * Cuts a polyline into pieces inside a box around the reference point and picks one. The box
   * size is the world-units-per-meter value at the point's latitude multiplied by 18. Each piece
   * comes with its own list of segment ids.
   */
  private static GeoPolyline findMatchingPoint(
      GeoPolyline start, List<Integer> points, LatLng referenceLatLng, int cameraZoom) {

    int zoom = (int) (LatLng.unitsPerMeterAt(LatLng.yToLatitude(referenceLatLng.y)) * 18.0);
    PointFinder pointFinder =
        new PointFinder(Projections.boundsAround(referenceLatLng, zoom));
    // Segment ids are widened to long because the split works on a long array.
    long[] pointArray = new long[points.size()];
    for (int i = 0; i < points.size(); i++) {
      pointArray[i] = points.get(i).intValue();
    }
    List<GeoPolyline> outerPoints = new ArrayList<>();
    List<long[]> pointStacks = new ArrayList<>();
    pointFinder.split(start, pointArray, outerPoints, pointStacks);
    // Returns null when no part of the polyline falls inside the box, and a lone piece is returned
    // even if its ids do not contain cameraZoom.
    if (outerPoints.isEmpty()) {
      return null;
    }
    if (outerPoints.size() == 1) {
      return outerPoints.get(0);
    }
    // Several pieces: return the one whose id list contains cameraZoom.
    for (int i = 0; i < pointStacks.size(); i++) {
      long[] pointStack = pointStacks.get(i);
      for (int j = 0; j < pointStack.length; j++) {
        if (pointStack[j] == cameraZoom) {
          return outerPoints.get(i);
        }
      }
    }
    // Several pieces with none containing cameraZoom give null, so the traffic overlay is not
    // built.
    return null;
  }

  // Adds an entry for the route's second waypoint, using the duration and distance of the
  // trip's second segment.
  private void addTransitAlternate(RouteData routeData, int index, dy_2.b_2<RouteEntry> routeEntryList) {
    RouteMetadata metadata = routeData.getPrimaryMetadata();
    TransitTrip transitTrip = routeData.transitTrip;
    // Returns without adding anything unless the primary metadata is transit and a transit trip
    // exists.
    if (!metadata.isTransit()) return;
    if (transitTrip == null) return;

    List<Waypoint> waypoints = routeData.getWaypoints();
    // Reads the trip's second segment, so this code expects at least two segments. A null transit
    // step, style or delay falls back to its DEFAULT_INSTANCE, whose value is then used.
    TransitStep transitStep = transitTrip.segments[1].details.transitStep;
    TransitStyle style = (transitStep == null ? TransitStep.DEFAULT_INSTANCE : transitStep).style;
    int duration = (style == null ? TransitStyle.DEFAULT_INSTANCE : style).value;
    DelayMessage delay = (transitStep == null ? TransitStep.DEFAULT_INSTANCE : transitStep).delay;
    int distance = (delay == null ? DelayMessage.DEFAULT_INSTANCE : delay).value;
    // Both checks come after the values are read: a route with fewer than two waypoints, or a zero
    // duration value, gets no extra entry.
    if (waypoints.size() <= 1) return;
    if (duration == 0) return;

    // The new key is anchored at the second waypoint, counts as primary, and stores the duration
    // and distance read above.
    synchronized (lock) {
      RouteKey routeKey = RouteKey.forRouteAt(routeData, waypoints.get(1).getLocation());
      routeEntryList.a(new RouteEntry(routeKey, index));
      primaryRoutes.add(routeKey);
      durations.put(routeKey, duration);
      distances.put(routeKey, distance);
    }
  }

  /**
   * Overwrites stored distances only if hasDistanceChanged finds a visible change; when it does,
   * every route with a reported distance is updated, including ones that moved less than the
   * threshold.
   */
  private final boolean updateDistances(TrafficUpdate pendingUpdate) {
    if (this.hasDistanceChanged(pendingUpdate)) {
      dy_2<RouteEntry> arr = this.routeEntries;
      int i = 0;
      int n = arr.size();
      while (i < n) {
        RouteEntry routeEntry = arr.get(i);
        ++i;
        RouteKey routeKey = routeEntry.route;
        RouteData routeData = routeKey.data;
        // Routes without data or without a distance in the update keep their stored value.
        if (routeData == null) continue;
        Double distance = pendingUpdate.getDistance(routeData.routeId);
        if (distance == null) continue;
        this.distances.put(routeKey, (int) distance.doubleValue());
      }
      return true;
    }
    return false;
  }

  /**
   * Compares the update with the stored values and rebuilds markers only when the figure for the
   * current cost mode changed, then always passes the update to each data listener.
   */
  private final void applyTrafficUpdate(TrafficUpdate pendingUpdate) {
    boolean changed = false;
    synchronized (this.lock) {
      // hasTimeChanged stores the new durations as it runs, and updateDistances stores distances,
      // so both are evaluated before the cost-mode test.
      boolean timeChanged = this.hasTimeChanged(pendingUpdate);
      boolean distanceChanged = this.updateDistances(pendingUpdate);
      // Since && binds tighter than ||, this reads as a time change in TIME mode or a distance
      // change in DISTANCE mode; for example, a duration change alone does not trigger a rebuild
      // in DISTANCE mode.
      if (timeChanged && this.costMode == CostMode.TIME || distanceChanged && this.costMode == CostMode.DISTANCE) {
        changed = true;
      }
      if (changed) {
        this.clearMarkers();
        this.updateMarkers();
      }
      dy_2<RouteDataListener> listeners = this.dataListeners;
      int index = 0;
      int count = listeners.size();
      while (index < count) {
        RouteDataListener listener = listeners.get(index);
        ++index;
        listener.onTrafficUpdate(pendingUpdate);
      }
    }
    // Invalidation happens after the lock is released and only when markers were rebuilt.
    RouteSource routeSource = this.routeSource;
    if (changed && routeSource != null) {
      routeSource.invalidate(this);
    }
  }

  /**
   * Reports a change as soon as one route's new distance differs from its stored one by more than
   * the threshold: 100 in SHOW_ALL mode, 500 otherwise. For example, 1200 to 1550 is a change in
   * SHOW_ALL (350 > 100) but not in other modes (350 <= 500).
   */
  private final boolean hasDistanceChanged(TrafficUpdate events) {
    dy_2<RouteEntry> list = this.routeEntries;
    int n = list.size();
    int i = 0;
    while (i < n) {
      RouteEntry entry = list.get(i);
      ++i;
      RouteKey routeKey = entry.route;
      RouteData route = routeKey.data;
      if (route == null) continue;
      Double eventDistance = events.getDistance(route.routeId);
      if (eventDistance == null) continue;
      if (this.distances.containsKey(routeKey)) {
        int oldDistance = this.distances.get(routeKey);
        int newDistance = (int) eventDistance.doubleValue();
        int threshold = this.alternatesMode == AlternatesMode.SHOW_ALL ? 100 : 500;
        if (Math.abs(oldDistance - newDistance) <= threshold) continue;
      }
      // A route with a reported distance but no stored one also counts as changed.
      return true;
    }
    return false;
  }

  /**
   * Treats a duration as changed only when its COMPACT formatted text changes, so small shifts
   * that render the same text are ignored and not stored. It relies on context having been set by
   * attach, which holds because applyTrafficUpdate runs only once initialized is true.
   */
  private final boolean hasTimeChanged(TrafficUpdate trafficUpdate) {
    boolean changed = false;

    dy_2<RouteEntry> arr = this.routeEntries;
    int count = arr.size();
    int index = 0;
    while (index < count) {
      RouteEntry routeEntry = arr.get(index);
      ++index;
      RouteKey routeKey = routeEntry.route;
      RouteData routeData = routeKey.data;
      if (routeData == null) continue;
      Double duration = trafficUpdate.getDuration(routeData.routeId);
      // Missing durations and values outside the int range are ignored, so the int cast below
      // cannot overflow.
      if (duration == null || !(duration < 2.147483647E9 && duration > -2.147483648E9)) continue;
      if (this.durations.containsKey(routeKey)) {
        Resources resources = aw_2.a(context).getResources();
        int oldDuration = this.durations.get(routeKey);
        int style = DistanceFormats.Style.COMPACT;
        if (DistanceFormats.format(resources, oldDuration, style).toString().equals(
            DistanceFormats.format(aw_2.a(context).getResources(), (int) duration.doubleValue(), style).toString())) continue;
        // Only routes that already have a stored duration are updated here; a route without one
        // marks the update as changed but still has no stored duration.
        this.durations.put(routeKey, (int) duration.doubleValue());
      }
      // Unlike hasDistanceChanged, the loop continues after a change so every route's stored
      // duration is brought up to date.
      changed = true;
    }

    return changed;
  }

  /**
   * Clears all markers and notifies every callout overlay and data listener of the new source; the
   * stored source is then dropped, so updateMarkers draws nothing until setRouteSource is called
   * again.
   */
  @Override
  public final void onRouteChanged(RouteSource routeSource) {
    this.clearMarkers();
    dy_2<RouteCalloutOverlay> overlays = this.lifecycleListeners;
    int index = 0;
    int count = overlays.size();
    while (index < count) {
      RouteCalloutOverlay routeCalloutOverlay = overlays.get(index);
      routeCalloutOverlay.onRouteChanged(routeSource);
      ++index;
    }

    dy_2<RouteDataListener> listeners = this.dataListeners;
    index = 0;
    count = listeners.size();
    while (index < count) {
      RouteDataListener listener = listeners.get(index);
      ++index;
      listener.onRouteChanged(routeSource);
    }
    this.routeSource = null;
  }

  /**
   * Searches forward from startIndex for the first step LegCallout supports and makes a callout
   * for it, then optionally one for the step right after. For example, with startIndex 3 and only
   * step 4 supported, step 4 gets a callout and step 5 is considered only if step 4's info sets
   * showsNext.
   */
  private static dy_2<LegCallout> createManeuverMarkers(
      RouteData routeData,
      int startIndex,
      Rect viewBounds,
      AnchorConfig anchorConfig,
      ConfigKeyTypes.ConfigKey configKey) {
    ds_2 builder = dy_2.g();
    LegStepInfo stepInfo;
    // The bound is the step count of leg 0; if no supported step is found before it, stepInfo is
    // null and no second callout is made.
    int index = startIndex;
    while (true) {
      if (index >= routeData.getStepCount(0)) {
        stepInfo = null;
        break;
      }
      RouteLegData routeStep = routeData.steps[index];
      index++;
      if (LegCallout.supportsStep(routeStep)) {
        builder.a(
            new LegCallout(
                routeData,
                routeStep,
                viewBounds,
                AnchorFactory.create(anchorConfig, routeStep),
                true,
                configKey));
        // index was already advanced past this step, so it now points at the following step.
        stepInfo = routeStep.getStepInfo();
        break;
      }
    }
    // The follow-up callout is made with false where the first used true, and only if the next
    // step exists and is supported.
    if (stepInfo != null && stepInfo.showsNext && index < routeData.getStepCount(0)) {
      RouteLegData routeStep = routeData.steps[index];
      if (LegCallout.supportsStep(routeStep)) {
        builder.a(
            new LegCallout(
                routeData,
                routeStep,
                viewBounds,
                AnchorFactory.create(anchorConfig, routeStep),
                false,
                configKey));
      }
    }
    return (dy_2) builder.a();
  }
}
