/*
 * Builds and manages the map callouts for one route: callouts for on-route annotations such as
 * delays and problems, callouts for transit stations and stops, and polyline marker segments. The
 * constructor indexes the annotations by their position on the route, chooses a callout mode and
 * prepares a renderer. onRouteReady then creates the tile provider that station callouts need,
 * adds the segment markers and a viewport listener, and can schedule a rebuild. attach, setVisible
 * and that scheduled task all call rebuildCallouts, which clears the current callouts and
 * registers fresh ones in two layers. detach and release undo this work, with release also closing
 * the tile provider.
 */
package com.google.android.libraries.navigation.internal.routeoverlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.libraries.geo.mapcore.renderer.MapViewport;
import com.google.android.libraries.geo.mapcore.renderer.RenderType;
import com.google.android.libraries.navigation.internal.aau.TextUtil;
import com.google.android.libraries.navigation.internal.aau.MarkerBatch;
import com.google.android.libraries.navigation.internal.aau.ObservableValue;
import com.google.android.libraries.navigation.internal.aau.TileSpec;
import com.google.android.libraries.navigation.internal.aaw.ImmutableListBuilder;
import com.google.android.libraries.navigation.internal.aaw.ImmutableList;
import com.google.android.libraries.navigation.internal.aaw.ImmutableMap;
import com.google.android.libraries.navigation.internal.aaw.ImmutableMapBuilder;
import com.google.android.libraries.navigation.internal.aaw.ImmutableSet;
import com.google.android.libraries.navigation.internal.aaw.KeyedBuilder;
import com.google.android.libraries.navigation.internal.aaw.RegularImmutableMap;
import com.google.android.libraries.navigation.internal.abl.ConfigKeyTypes;
import com.google.android.libraries.navigation.internal.act.DelayDuration;
import com.google.android.libraries.navigation.internal.act.ManeuverCategory;
import com.google.android.libraries.navigation.internal.messages.AnchorSpec;
import com.google.android.libraries.navigation.internal.messages.CalloutProto;
import com.google.android.libraries.navigation.internal.messages.CoordinateEncoding;
import com.google.android.libraries.navigation.internal.afl.OverlayState;
import com.google.android.libraries.navigation.internal.aft.RouteAnnotation;
import com.google.android.libraries.navigation.internal.aft.RouteStepExtras;
import com.google.android.libraries.navigation.internal.aft.ManeuverInfo;
import com.google.android.libraries.navigation.internal.aft.ManeuverExtras;
import com.google.android.libraries.navigation.internal.aft.NameInfo;
import com.google.android.libraries.navigation.internal.aft.IncidentType;
import com.google.android.libraries.navigation.internal.aft.ProblemLocation;
import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.flags.JamcidentStyles;
import com.google.android.libraries.navigation.internal.ahy.IncidentList;
import com.google.android.libraries.navigation.internal.ahy.ConfigValues;
import com.google.android.libraries.navigation.internal.db.TransitStations;
import com.google.android.libraries.navigation.internal.df.TransitItem;
import com.google.android.libraries.navigation.internal.df.RouteRequest;
import com.google.android.libraries.navigation.internal.df.RouteData;
import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.df.TransitSegment;
import com.google.android.libraries.navigation.internal.dg.CalloutFlags;
import com.google.android.libraries.navigation.internal.dh.AnnotationContent;
import com.google.android.libraries.navigation.internal.dn.StringIds;
import com.google.android.libraries.navigation.internal.dz.Segment;
import com.google.android.libraries.navigation.internal.dz.SegmentExtractor;
import com.google.android.libraries.navigation.internal.dz.CalloutRenderer;
import com.google.android.libraries.navigation.internal.dz.MarkerFactory;
import com.google.android.libraries.navigation.internal.dz.StationKeyFactory;
import com.google.android.libraries.navigation.internal.ea.CalloutKey;
import com.google.android.libraries.navigation.internal.ea.CalloutFactory;
import com.google.android.libraries.navigation.internal.ea.CalloutPlacement;
import com.google.android.libraries.navigation.internal.ea.PointKey;
import com.google.android.libraries.navigation.internal.ea.CalloutPriority;
import com.google.android.libraries.navigation.internal.ea.StepCalloutBuilder;
import com.google.android.libraries.navigation.internal.gv.LabelFormatter;
import com.google.android.libraries.navigation.internal.gv.RouteSettings;
import com.google.android.libraries.navigation.internal.jl.RouteBuilder;
import com.google.android.libraries.navigation.internal.jz.FeatureConfig;
import com.google.android.libraries.navigation.internal.config.FlagStore;
import com.google.android.libraries.navigation.internal.util.AppLogger;
import com.google.android.libraries.navigation.internal.rg.MapEngine;
import com.google.android.libraries.navigation.internal.rl.MarkerHandle;
import com.google.android.libraries.navigation.internal.rl.PendingMarker;
import com.google.android.libraries.navigation.internal.rn.ProtoHelper;
import com.google.android.libraries.navigation.internal.ru.RouteReady;
import com.google.android.libraries.navigation.internal.sb.RenderContext;
import app.documents52.Callback;
import app.documents52.RouteOverlay;
import app.documents52.OverlayEvent;
import com.google.android.libraries.navigation.internal.tg.CalloutEntry;
import com.google.android.libraries.navigation.internal.tg.CalloutGroup;
import com.google.android.libraries.navigation.internal.tg.CalloutType;
import com.google.android.libraries.navigation.internal.tg.MarkerRegistry;
import com.google.android.libraries.navigation.internal.tg.MarkerTag;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RouteCalloutOverlay implements RouteOverlay {
   /**
    * Anchor corners given to every station or stop callout built by createCallout.
    */
   private static final ImmutableList<AnchorSpec.Corner> ANCHOR_CORNERS;
   /**
    * Read on each jam callout build; when it yields true, the route's session id is stamped onto
    * the callout.
    */
   private final ObservableValue<Boolean> enabledSupplier;
   private final CalloutFactory calloutFactory;
   /**
    * Annotations that passed the constructor's delay filter, keyed by their snapped route
    * position; buildJamCallouts walks this map.
    */
   private final ImmutableMap<PointKey, StepEntry> entryMap;
   private final RouteBuilder routeBuilder;
   private final CalloutRenderer renderer;
   private final FeatureConfig featureConfig;
   /**
    * The caller's bounds paired with the route polyline; each jam callout's placement key is built
    * from it.
    */
   private final CalloutPlacement.ViewportBounds routeBounds;
   /**
    * Null until onRouteReady and again after release; buildStationCallouts returns an empty list
    * while it is null.
    */
   private com.google.android.libraries.navigation.internal.ea.TileProvider tileProvider;
   /**
    * One of the CalloutMode values, fixed at construction; NONE stops onRouteReady from creating
    * segment markers.
    */
   private final int routeStyle;
   private final RenderContext renderContext;
   private final MarkerFactory overlayManager;
   /**
    * Segment markers from onRouteReady, shared with the viewport listener and removed as a group
    * in release.
    */
   private ImmutableList<PendingMarker> pendingMarkers = ImmutableList.of();
   private final SparseArray<PendingMarker> markerCache = new SparseArray<>();
   /**
    * Both callout lists are only ever replaced as a whole, never changed in place, so a reader
    * always sees a complete list.
    */
   private volatile ImmutableList<CalloutEntry> jamCallouts = ImmutableList.of();
   private volatile ImmutableList<CalloutEntry> stationCallouts = ImmutableList.of();
   /**
    * Built from the annotation ids only when annotations were given, otherwise null; attach adds
    * it and detach removes it.
    */
   private final MarkerBatch<CalloutProto> markerBatch;
   private final MapEngine mapEngine;
   private final MapViewport viewport;
   private final RouteData route;
   /**
    * The callback from the latest attach; flush uses it to request a refresh.
    */
   private Callback pendingCallback;
   private Listener listenerRegistration = null;
   private final com.google.android.libraries.navigation.internal.vj.RefreshScheduler executor;
   /**
    * The rebuild task scheduled in onRouteReady, kept so release can cancel it.
    */
   private Runnable refreshTask = null;
   private final RouteSettings routeSettings;
   /**
    * Passed to every CalloutFactory call, so changing it requires rebuilding the callouts.
    */
   private boolean visible;
   private final Rect bounds;
   private final boolean showLabels;
   private final Resources resources;
   private final boolean useAltStyle;
   private final boolean hasStationCallouts;
   private final boolean useBoldStyle;

   private RouteCalloutOverlay(
      RenderContext mapcontext,
      RouteBuilder renderer,
      RouteRequest routeRequest,
      MapEngine mapengine,
      Context context,
      MapViewport viewport,
      MarkerFactory overlayManager,
      boolean visible,
      boolean showlabels,
      boolean useAltStyle,
      List<RouteAnnotation> routeCallouts,
      boolean hasStationCallouts,
      Rect bounds,
      RouteSettings routeSettings,
      com.google.android.libraries.navigation.internal.qh.Clock navClock,
      CalloutFactory unusedCalloutFactory,
      FeatureConfig featureConfig,
      FlagStore flagStore,
      com.google.android.libraries.navigation.internal.vj.RefreshScheduler executor,
      boolean isFallback,
      ObservableValue<Boolean> enabledSupplier,
      boolean useBoldStyle
   ) {
      // Only the given Resources are kept from the context; the context itself is also handed to
      // the new CalloutFactory below.
      this.renderContext = mapcontext;
      this.routeBuilder = renderer;
      this.viewport = viewport;
      this.resources = context.getResources();
      this.overlayManager = overlayManager;
      this.visible = visible;
      this.showLabels = showlabels;
      this.useAltStyle = useAltStyle;
      this.hasStationCallouts = hasStationCallouts;
      this.calloutFactory = new CalloutFactory(context, mapengine.getSettings(), useAltStyle, flagStore, featureConfig, navClock);
      this.routeSettings = routeSettings;
      this.mapEngine = mapengine;
      this.bounds = bounds;
      this.featureConfig = featureConfig;
      this.executor = executor;
      this.useBoldStyle = useBoldStyle;
      // A fallback route always gets NONE, whatever the request says; otherwise primary is tested
      // before alternate.
      if (isFallback) {
         this.routeStyle = CalloutMode.NONE;
      } else if (routeRequest.isPrimaryRoute()) {
         this.routeStyle = CalloutMode.PRIMARY;
      } else if (routeRequest.isAlternateRoute()) {
         this.routeStyle = CalloutMode.ALTERNATE;
      } else {
         this.routeStyle = CalloutMode.NONE;
      }

      // With no annotations, the map stays empty and there is no marker batch, so no jam callouts
      // are built and attach adds no batch.
      if (!routeCallouts.isEmpty()) {
         ImmutableMapBuilder entryMapBuilder = new ImmutableMapBuilder<>();
         ImmutableListBuilder keyset = new KeyedBuilder<>();

         for (RouteAnnotation routeCallout : routeCallouts) {
            // A details case of 22 holds StepDetails; for any other case the default instance is
            // used, so the reads below never see null.
            RouteAnnotation.StepDetails details = routeCallout.detailsCase == 22
                  ? (RouteAnnotation.StepDetails) routeCallout.details
                  : RouteAnnotation.StepDetails.DEFAULT_INSTANCE;
            ImmutableSet urlKeys = AnnotationContent.idsOf(routeCallout);
            // Ids are collected before the delay filter, so an annotation skipped below still adds
            // its ids to the marker batch.
            keyset.add(urlKeys);
            // Delays shorter than a minute get no callout.
            DelayDuration delay = details.delay;
            // A delay of 45 seconds is skipped, while 0 (or a missing delay) and 60 are kept.
            if ((delay == null ? DelayDuration.DEFAULT_INSTANCE : delay).seconds > 0) {
               if (delay == null) {
                  delay = DelayDuration.DEFAULT_INSTANCE;
               }

               if (delay.seconds <= 59) {
                  continue;
               }
            }

            RouteAnnotation.StepKind stepKind = RouteAnnotation.StepKind.forNumber(routeCallout.kind);
            if (stepKind == null) {
               stepKind = RouteAnnotation.StepKind.UNKNOWN;
            }

            int latE7;
            int lngE7;
            // A problem annotation is placed at its problem location, and any other annotation at
            // its step location; both use integer E7 coordinates.
            if (stepKind == RouteAnnotation.StepKind.ON_ROUTE_PROBLEM) {
               ProblemLocation problemLocation = (routeCallout.detailsCase == 30
                     ? (RouteAnnotation.ProblemDetails) routeCallout.details
                     : RouteAnnotation.ProblemDetails.DEFAULT_INSTANCE).location;
               if (problemLocation == null) {
                  problemLocation = ProblemLocation.DEFAULT_INSTANCE;
               }

               latE7 = problemLocation.latE7;
               lngE7 = problemLocation.lngE7;
            } else {
               RouteAnnotation.StepDetails.LatLngMessage latLng = details.location;
               if (latLng == null) {
                  latLng = RouteAnnotation.StepDetails.LatLngMessage.DEFAULT_INSTANCE;
               }

               latE7 = latLng.latE7;
               lngE7 = latLng.lngE7;
            }

            DelayDuration entryDelay = details.delay;
            // The E7 coordinates are passed to pointAt as doubles to find the matching point on
            // the route; that point becomes the map key below.
            StepEntry callout = new StepEntry(routeCallout,
                  entryDelay == null ? DelayDuration.DEFAULT_INSTANCE : entryDelay,
                  routeRequest.getRoute().pointAt((double) latE7, (double) lngE7), urlKeys, routeRequest.isPrimaryRoute());
            entryMapBuilder.put(new PointKey(callout.position), callout);
         }

         this.entryMap = entryMapBuilder.build();
         this.markerBatch = PointKey.createBatch((ImmutableSet) keyset.build());
      } else {
         this.entryMap = (ImmutableMap<PointKey, StepEntry>) (ImmutableMap) RegularImmutableMap.EMPTY;
         this.markerBatch = null;
      }

      ImmutableListBuilder jamCalloutListBuilder = ImmutableList.builder();
      ImmutableList<IncidentList.Incident> incidents = routeRequest.getIncidents();
      for (IncidentList.Incident incident : incidents) {
         IncidentList.Incident.Kind incidentKind = IncidentList.Incident.Kind.forNumber(incident.type);
         if (incidentKind == null) {
            incidentKind = IncidentList.Incident.Kind.INCIDENT_OTHER;
         }

         // Every incident whose kind is anything other than INCIDENT_JAM goes to the renderer; a
         // type number with no known kind counts as INCIDENT_OTHER.
         if (incidentKind != IncidentList.Incident.Kind.INCIDENT_JAM) {
            jamCalloutListBuilder.add(incident);
         }
      }

      ImmutableListBuilder stationListBuilder = ImmutableList.builder();
      // Each transit item on each leg becomes one station key, tagged with the route's primary
      // flag and the leg's maneuver.
      for (RouteLegData leg : routeRequest.getRoute().legs) {
         ImmutableList<TransitItem> items = leg.transitItems;
         for (TransitItem item : items) {
            stationListBuilder.add(StationKeyFactory.create(item, routeRequest.isPrimaryRoute(), leg.maneuver));
         }
      }

      this.renderer = new CalloutRenderer((ImmutableList) jamCalloutListBuilder.build(), (ImmutableList) stationListBuilder.build(),
            mapengine.getMarkerManager(), mapengine.getSettings(), true);
      this.route = routeRequest.getRoute();
      // The route's single polyline, together with the caller's bounds, forms the placement area
      // for jam callouts.
      this.routeBounds = new CalloutPlacement.ViewportBounds(bounds, ImmutableList.of(this.route.getPolyline()));
      this.enabledSupplier = enabledSupplier;
   }

   /**
    * Static accessors that let other classes in this package read the overlay's private
    * collaborators.
    */
   static RouteBuilder getRouteBuilder(RouteCalloutOverlay overlay) {
      return overlay.routeBuilder;
   }

   static RenderContext getRenderContext(RouteCalloutOverlay overlay) {
      return overlay.renderContext;
   }

   /**
    * Turns each indexed annotation into a registered map marker, choosing the callout form from
    * its flags, text, delay and ETA.
    */
   private final ImmutableList<CalloutEntry> buildJamCallouts() {
      ImmutableListBuilder jamCalloutsBuilder = ImmutableList.builder();
      // Rank starts at size minus one and drops only when a callout is actually emitted; for
      // example, with three entries of which two produce callouts, the ranks are 2 and 1.
      int rank = this.entryMap.size() - 1;
      Iterator iterator = this.entryMap.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         PointKey pointkey = (PointKey) entry.getKey();
         StepEntry stepEntry = (StepEntry) entry.getValue();
         RouteAnnotation.StepKind stepKind = RouteAnnotation.StepKind.forNumber(stepEntry.step.kind);
         if (stepKind == null) {
            stepKind = RouteAnnotation.StepKind.UNKNOWN;
         }

         boolean isProblem = stepKind == RouteAnnotation.StepKind.ON_ROUTE_PROBLEM;
         CalloutFlags calloutFlags;
         if (isProblem) {
            RouteAnnotation.ProblemDetails.ProblemKind problemKind = (stepEntry.step.detailsCase == 30
                  ? (RouteAnnotation.ProblemDetails) stepEntry.step.details
                  : RouteAnnotation.ProblemDetails.DEFAULT_INSTANCE).problemKind;
            if (problemKind == null) {
               problemKind = RouteAnnotation.ProblemDetails.ProblemKind.DEFAULT_INSTANCE;
            }

            // Problem annotations take their flags from the problem kind, and other annotations
            // from their location reference; both also consult the map settings.
            calloutFlags = CalloutFlags.of(problemKind, this.mapEngine.getSettings());
         } else {
            RouteAnnotation.StepDetails.LocationRef locationRef = (stepEntry.step.detailsCase == 22
                  ? (RouteAnnotation.StepDetails) stepEntry.step.details
                  : RouteAnnotation.StepDetails.DEFAULT_INSTANCE).locationRef;
            if (locationRef == null) {
               locationRef = RouteAnnotation.StepDetails.LocationRef.DEFAULT_INSTANCE;
            }

            calloutFlags = CalloutFlags.of(locationRef, this.mapEngine.getSettings());
         }

         // A callout needs enabled flags, bit 0x4000000 set in the annotation's bitField0, and
         // non-blank text; if any of these is missing, the entry is silently skipped.
         if (calloutFlags.enabled && (stepEntry.step.bitField0 & 0x4000000) != 0) {
            String text = AnnotationContent.textOf(stepEntry.step, this.useAltStyle);
            if (!TextUtil.isBlank(text)) {
               GeneratedMessageLite calloutMessage;
               if (isProblem) {
                  RouteStepExtras stepDetails = (stepEntry.step.detailsCase == 30
                        ? (RouteAnnotation.ProblemDetails) stepEntry.step.details
                        : RouteAnnotation.ProblemDetails.DEFAULT_INSTANCE).extras;
                  if (stepDetails == null) {
                     stepDetails = RouteStepExtras.DEFAULT_INSTANCE;
                  }

                  NameInfo nameInfo = stepDetails.nameInfo;
                  if (nameInfo == null) {
                     nameInfo = NameInfo.DEFAULT_INSTANCE;
                  }

                  String roadName = nameInfo.name;
                  // A problem callout shows the road name only when the flags are detailed and the
                  // name is non-empty; otherwise it falls back to a plain callout.
                  if (calloutFlags.detailed && !roadName.isEmpty()) {
                     calloutMessage = this.calloutFactory.createNamed(this.visible, text, null, roadName, null, Boolean.FALSE);
                  } else {
                     calloutMessage = this.calloutFactory.createPlain(this.visible, text);
                  }
               } else {
                  int delaySeconds;
                  // For a step: a detailed flag with a nonzero delay gives a timed callout; if
                  // not, a flagged ETA gives a delayed callout; anything else is plain.
                  if (calloutFlags.detailed && (delaySeconds = stepEntry.delay.seconds) != 0) {
                     calloutMessage = this.calloutFactory.createTimed(delaySeconds, this.visible, text);
                  } else if (this.isFlagged(stepEntry.step.detailsCase == 22
                        ? (RouteAnnotation.StepDetails) stepEntry.step.details
                        : RouteAnnotation.StepDetails.DEFAULT_INSTANCE)) {
                     calloutMessage = this.calloutFactory.createDelayed(this.computeEta(stepEntry), this.visible, text, null);
                  } else {
                     calloutMessage = this.calloutFactory.createPlain(this.visible, text);
                  }
               }

               ConfigKeyTypes styleKey = JamcidentStyles.STYLE;
               // The message is copied into a fresh builder so the style flag and the later fields
               // can be applied without touching the factory's message.
               CalloutProto.Builder calloutBuilder = JamTagger.applyFlag(
                     (CalloutProto.Builder) ((GeneratedMessageLite.Builder) calloutMessage.dynamicMethod(
                           GeneratedMessageLite.MethodToInvoke.NEW_BUILDER, null)).mergeFrom(calloutMessage),
                     styleKey.value());
               if (this.enabledSupplier.get().booleanValue()) {
                  ProtoHelper.setSession(calloutBuilder, this.route.info.header.sessionId);
               }

               IncidentType incidentType = IncidentType.forNumber(stepEntry.step.incidentType);
               if (incidentType == null) {
                  incidentType = IncidentType.INCIDENT_OTHER;
               }

               if (incidentType == IncidentType.INCIDENT_ROAD_CLOSED) {
                  // The built instance may be shared, so it is copied before the road-closed
                  // fields are written directly.
                  if (!calloutBuilder.instance.isMutable()) {
                     calloutBuilder.copyOnWriteInternal();
                  }

                  CalloutProto closedProto = (CalloutProto) calloutBuilder.instance;
                  closedProto.bitField0 |= 0x20;
                  closedProto.style = 1;
               }

               // Checked again because the road-closed branch may not have run, and the rank
               // fields below also write to the instance directly.
               if (!calloutBuilder.instance.isMutable()) {
                  calloutBuilder.copyOnWriteInternal();
               }

               CalloutProto rankedProto = (CalloutProto) calloutBuilder.instance;
               rankedProto.bitField0 |= 0x40;
               rankedProto.rank = rank;
               --rank;
               CalloutProto callout = (CalloutProto) calloutBuilder.build();
               MarkerHandle marker = this.mapEngine.getMarkerManager().createMarker(callout, CoordinateEncoding.WORLD_ENCODING_LAT_LNG_E7);
               // The click listener keeps both this overlay and the entry, so a tap can be traced
               // back to its annotation.
               marker.addListener(new JamClickListener(this, stepEntry));
               CalloutKey calloutKey = CalloutKey.of(pointkey, this.routeBounds);
               // Priority comes from the annotation, the detailed flag and the entry's
               // primary-route flag.
               int calloutPriority = CalloutFactory.computePriority(stepEntry.step, calloutFlags.detailed, stepEntry.enabled);
               jamCalloutsBuilder.add(CalloutEntry.builder()
                      .withMarker(marker)
                      .withKey(calloutKey)
                      .withType(CalloutType.JAMCIDENTS)
                      .withPriority(calloutPriority)
                      .withCategory(CalloutPriority.NORMAL)
                      .build());
            }
         }
      }

      return (ImmutableList) jamCalloutsBuilder.build();
   }

   /**
    * Builds one callout per eligible leg: a station callout when the leg has an entrance or exit
    * name cue and station callouts are enabled for it, otherwise a stop callout when the leg
    * qualifies and has a transit station.
    */
   private final synchronized ImmutableList<CalloutEntry> buildStationCallouts() {
      ImmutableListBuilder stationCalloutsBuilder = ImmutableList.builder();
      if (this.tileProvider == null) {
         return (ImmutableList) stationCalloutsBuilder.build();
      } else {
         for (int legIndex = 0; legIndex < this.route.legCount(0); ++legIndex) {
            RouteLegData leg = this.route.legs[legIndex];
            boolean stationCalloutEnabled = isStationCalloutEnabled(leg, this.featureConfig);
            // The leg's station setting comes from isStationCalloutEnabled; a leg that fails here
            // can still get a stop callout.
            boolean isStationCallout = stationCalloutEnabled && (leg.hasEntranceCue() || leg.hasExitCue());
            boolean stopCandidate = StepCalloutBuilder.isEligible(leg) && TransitStations.find(leg) != null;
            if (isStationCallout || stopCandidate) {
               int priority;
               String key;
               RouteLegData legForStyle;
               if (isStationCallout) {
                  String rawName;
                  // The entrance cue wins when both cues exist; an exit cue takes its style from
                  // the earlier depart leg instead.
                  if (leg.hasEntranceCue()) {
                     rawName = leg.entranceCue.name.text;
                     legForStyle = leg;
                  } else {
                     if (!leg.hasExitCue()) {
                        // Cannot be reached while isStationCallout holds, but the leg is logged
                        // and skipped instead of failing.
                        AppLogger.logFormatted("Attempting to add a transit station callout for a step without an entrance or exit name cue");
                        continue;
                     }

                     rawName = leg.exitCue.name.text;
                     legForStyle = findDepartStep(leg);
                  }

                  key = formatName(rawName, leg.hasEntranceCue(), this.resources);
                  priority = legIndex;
               } else {
                  // Steps without a stop marker rank lower.
                  priority = (leg.getStopMarker() == null ? 5 : 0) + legIndex;
                  key = LabelFormatter.format(this.routeSettings, leg);
                  legForStyle = leg;
               }

               // A null result from createCallout means the builder produced nothing, and the leg
               // gets no callout.
               CalloutEntry callout = this.createCallout(leg, legForStyle, key, priority, isStationCallout);
               if (callout != null) {
                  stationCalloutsBuilder.add(callout);
               }
            }
         }

         return (ImmutableList) stationCalloutsBuilder.build();
      }
   }

   /**
    * Each marker is unregistered from the registry before the marker manager removes it, for jam
    * and station callouts alike; the lists are then emptied, so a repeat call does nothing.
    */
   private final void clearPendingCallouts() {
      ImmutableList<CalloutEntry> jams = this.jamCallouts;
      int size = jams.size();

      for (int i = 0; i < size; ++i) {
         CalloutEntry callout = jams.get(i);
         this.mapEngine.getRegistry().unregister(callout.getMarker());
         this.mapEngine.getMarkerManager().remove(callout.getMarker());
      }

      this.jamCallouts = ImmutableList.of();
      ImmutableList<CalloutEntry> stations = this.stationCallouts;
      int stationCount = stations.size();

      for (int i = 0; i < stationCount; ++i) {
         CalloutEntry callout = stations.get(i);
         this.mapEngine.getRegistry().unregister(callout.getMarker());
         this.mapEngine.getMarkerManager().remove(callout.getMarker());
      }

      this.stationCallouts = ImmutableList.of();
   }

   @Override
   public final OverlayState getState() {
      // No overlay state is reported, and isReady below always returns true.
      return null;
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   /**
    * Tears down in order: flushes the renderer, clears the callouts, resets the factory, cancels
    * the scheduled rebuild, removes the segment markers and the viewport listener, then closes the
    * tile provider.
    */
   public final synchronized void release() {
      this.renderer.flush();
      this.clearPendingCallouts();
      this.calloutFactory.reset();
      if (this.executor != null && this.refreshTask != null) {
         this.executor.cancel(this.refreshTask);
      }

      if (!this.pendingMarkers.isEmpty()) {
         this.overlayManager.removeAll(this.pendingMarkers);
         this.pendingMarkers = ImmutableList.of();
      }

      if (this.listenerRegistration != null) {
         this.viewport.removeListener(this.listenerRegistration);
         this.listenerRegistration = null;
      }

      // Any station callouts still listed at this point are unregistered and removed the same way.
      ImmutableList<CalloutEntry> stations = this.stationCallouts;
      int stationCount = stations.size();
      for (int i = 0; i < stationCount; ++i) {
         CalloutEntry callout = stations.get(i);
         this.mapEngine.getRegistry().unregister(callout.getMarker());
         this.mapEngine.getMarkerManager().remove(callout.getMarker());
      }

      this.stationCallouts = ImmutableList.of();
      com.google.android.libraries.navigation.internal.ea.TileProvider provider = this.tileProvider;
      if (provider != null) {
         provider.close();
         // Setting the provider to null stops later station builds, until onRouteReady creates a
         // new provider.
         this.tileProvider = null;
      }
   }

   static RouteData getRoute(RouteCalloutOverlay overlay) {
      return overlay.route;
   }

   /**
    * Walks back through earlier legs and returns the first transit segment that is a different
    * object from this leg's own, or null if none is found.
    */
   private static TransitSegment findPrevSegment(RouteLegData leg) {
      TransitSegment segment = leg.transit;

      for (RouteLegData prevLeg = leg.prevLeg; prevLeg != null; prevLeg = prevLeg.prevLeg) {
         TransitSegment other = prevLeg.transit;
         if (other != segment) {
            return other;
         }
      }

      return null;
   }

   /**
    * Walks forward through later legs and returns the first transit segment that differs, by
    * identity, from this leg's own, or null.
    */
   private static TransitSegment findNextSegment(RouteLegData leg) {
      TransitSegment segment = leg.transit;

      for (RouteLegData nextLeg = leg.nextLeg; nextLeg != null; nextLeg = nextLeg.nextLeg) {
         TransitSegment other = nextLeg.transit;
         if (other != segment) {
            return other;
         }
      }

      return null;
   }

   /**
    * Finds the maneuver style for a leg. It tries, in order, the leg's own segment primary (bit
    * 2), the next different segment's secondary (bit 4) and the previous different segment's
    * primary (bit 2). A set bit with a missing message yields the default instance.
    */
   private static ManeuverInfo getLegStyle(RouteLegData leg) {
      TransitSegment transitInfo = leg.transit;
      if (transitInfo == null) {
         return null;
      }

      ManeuverExtras extras = transitInfo.info.extras;
      if (((extras == null ? ManeuverExtras.DEFAULT_INSTANCE : extras).bitField0 & 2) != 0) {
         ManeuverInfo primary = (extras == null ? ManeuverExtras.DEFAULT_INSTANCE : extras).primary;
         return primary == null ? ManeuverInfo.DEFAULT_INSTANCE : primary;
      }

      TransitSegment nextSegment = findNextSegment(leg);
      // If no later segment differs, null is returned at once and the earlier segments are never
      // checked.
      if (nextSegment == null) {
         return null;
      }

      ManeuverExtras nextExtras = nextSegment.info.extras;
      if (((nextExtras == null ? ManeuverExtras.DEFAULT_INSTANCE : nextExtras).bitField0 & 4) != 0) {
         ManeuverInfo secondary = (nextExtras == null ? ManeuverExtras.DEFAULT_INSTANCE : nextExtras).secondary;
         return secondary == null ? ManeuverInfo.DEFAULT_INSTANCE : secondary;
      }

      TransitSegment prevSegment = findPrevSegment(leg);
      if (prevSegment == null) {
         return null;
      }

      ManeuverExtras prevExtras = prevSegment.info.extras;
      if (((prevExtras == null ? ManeuverExtras.DEFAULT_INSTANCE : prevExtras).bitField0 & 2) != 0) {
         ManeuverInfo primary = (prevExtras == null ? ManeuverExtras.DEFAULT_INSTANCE : prevExtras).primary;
         return primary == null ? ManeuverInfo.DEFAULT_INSTANCE : primary;
      }

      return null;
   }

   /**
    * Overlay events are ignored.
    */
   @Override
   public final void onEvent(OverlayEvent event) {
   }

   /**
    * Exposes the displayable-type check to other classes in this package.
    */
   static boolean access$3600(IncidentType incidentType) {
      return isDisplayableType(incidentType);
   }

   /**
    * Uses the step's delay ETA, or 0 if absent, unless a scheduler exists and the entry's first id
    * is non-null, in which case the scheduler adjusts that ETA using the id.
    */
   private final long computeEta(StepEntry stepEntry) {
      RouteAnnotation step = stepEntry.step;
      RouteAnnotation.StepDetails.DelayInfo delayInfo = (step.detailsCase == 22
            ? (RouteAnnotation.StepDetails) step.details
            : RouteAnnotation.StepDetails.DEFAULT_INSTANCE).delayInfo;
      long defaultEta = (delayInfo == null ? RouteAnnotation.StepDetails.DelayInfo.DEFAULT_INSTANCE : delayInfo).eta;
      Long epta = (Long) stepEntry.ids.iterator().next();
      return this.executor != null && epta != null ? this.executor.adjustEta(epta.longValue(), defaultEta) : defaultEta;
   }

   /**
    * Not synchronized and not guarded against repeat calls; it fully replaces both callout lists
    * each time. Jam callouts go to layer 3 and station callouts to layer 5.
    */
   final void rebuildCallouts() {
      this.clearPendingCallouts();
      this.jamCallouts = this.buildJamCallouts();
      this.pushCallouts(this.jamCallouts, 3);
      if (this.hasStationCallouts) {
         this.stationCallouts = this.buildStationCallouts();
         this.pushCallouts(this.stationCallouts, 5);
      }
   }

   /**
    * Does nothing unless station callouts are enabled and attach has supplied a callback.
    */
   public final void flush() {
      if (this.hasStationCallouts && this.pendingCallback != null) {
         this.pendingCallback.refresh();
      }
   }

   /**
    * Clears the callouts, removes the marker batch and ends the renderer; the stored callback and
    * the segment markers stay until release.
    */
   @Override
   public final void detach(Callback callback) {
      this.clearPendingCallouts();
      if (this.markerBatch != null) {
         this.mapEngine.getMarkerManager().removeBatch(this.markerBatch);
      }

      this.renderer.end();
   }

   public static RouteCalloutOverlay create(
      RenderContext renderContext,
      RouteBuilder routeBuilder,
      RouteRequest routeRequest,
      MapEngine mapEngine,
      Context context,
      MapViewport viewport,
      MarkerFactory overlayManager,
      boolean visible,
      boolean showLabels,
      boolean useAltStyle,
      List<RouteAnnotation> routeCallouts,
      boolean hasStationCallouts,
      Rect region,
      RouteSettings settings,
      com.google.android.libraries.navigation.internal.qh.Clock navClock,
      FeatureConfig featureConfig,
      FlagStore flagStore,
      com.google.android.libraries.navigation.internal.vj.RefreshScheduler executor,
      boolean isFallback,
      ObservableValue<Boolean> enabledSupplier,
      boolean useBoldStyle
   ) {
      // Passes null for the constructor's factory parameter, since the constructor always builds
      // its own CalloutFactory.
      return new RouteCalloutOverlay(
         renderContext,
         routeBuilder,
         routeRequest,
         mapEngine,
         context,
         viewport,
         overlayManager,
         visible,
         showLabels,
         useAltStyle,
         routeCallouts,
         hasStationCallouts,
         region,
         settings,
         navClock,
         null,
         featureConfig,
         flagStore,
         executor,
         isFallback,
         enabledSupplier,
         useBoldStyle
      );
   }

   /**
    * Starts at the leg itself and walks back to the first DEPART leg; failing that, it returns the
    * previous leg, or the leg itself when it is the first.
    */
   private static RouteLegData findDepartStep(RouteLegData leg) {
      for (RouteLegData departLeg = leg; departLeg != null; departLeg = departLeg.prevLeg) {
         if (departLeg.maneuver == ManeuverCategory.DEPART) {
            return departLeg;
         }
      }

      return leg.prevLeg != null ? leg.prevLeg : leg;
   }

   /**
    * Excludes the two IncidentType constants at ordinals 18 and 19, so reordering that enum
    * changes which types are hidden.
    */
   private static boolean isDisplayableType(IncidentType incidentType) {
      int ordinal = incidentType.ordinal();
      return ordinal != 18 && ordinal != 19;
   }

   /**
    * Builds the callout against the current tile provider, so it must only be called while the
    * provider is non-null, as buildStationCallouts ensures.
    */
   private CalloutEntry createCallout(RouteLegData leg, RouteLegData legForStyle, String stationName, int priority, boolean isStationCallout) {
      StepCalloutBuilder calloutBuilder = new StepCalloutBuilder(this.route, leg, this.bounds, stationName, legForStyle, isStationCallout);
      CalloutProto callout = calloutBuilder.build(TileSpec.of(this.tileProvider), false);
      if (callout == null) {
         return null;
      } else {
         MarkerHandle marker = this.mapEngine.getMarkerManager().createMarker(callout, CoordinateEncoding.WORLD_ENCODING_LAT_LNG_E7);
         // Station markers are committed here as soon as they are created, which buildJamCallouts
         // does not do for its markers.
         marker.commit();
         return CalloutEntry.builder()
                 .withMarker(marker)
                 .withKey(calloutBuilder.calloutKey)
                 .withPriority(priority)
                 .withType(CalloutType.DIRECTIONS_MANEUVER)
                 .withCorners(ANCHOR_CORNERS)
                 .build();
      }
   }

   /**
    * Maps each callout's marker to its tag so the group registered in pushCallouts can look tags
    * up by marker.
    */
   private static ImmutableMap<MarkerHandle, MarkerTag> buildTagMap(List<CalloutEntry> callouts) {
      ImmutableMapBuilder entryMapBuilder = new ImmutableMapBuilder<>();

      for (CalloutEntry callout : callouts) {
         entryMapBuilder.put(callout.getMarker(), callout.getTag());
      }

      return entryMapBuilder.build();
   }

   private static String formatName(String name, boolean isEntrance, Resources resources) {
      // The station name is the format argument of an entrance string or an exit string, chosen by
      // the flag.
      return resources.getString(isEntrance ? StringIds.STATION_ENTRANCE : StringIds.STATION_EXIT, name);
   }

   /**
    * Must run before station callouts can appear, because it creates the tile provider; a rebuild
    * that runs earlier, such as from attach, produces no station callouts.
    */
   public final void onRouteReady(RouteReady readyEvent) {
      this.tileProvider = new com.google.android.libraries.navigation.internal.ea.TileProvider(this.mapEngine.getSettings(), this.resources, this.featureConfig.getMapConfig().labelStyle);
      ImmutableListBuilder pendingMarkersBuilder = ImmutableList.builder();
      // Segment markers are built only for primary or alternate routes, with the primary flag and
      // the bold-style setting passed to the extractor.
      if (this.routeStyle != CalloutMode.NONE) {
         this.markerCache.clear();
         boolean primary = this.routeStyle == CalloutMode.PRIMARY;

         for (Segment segment : SegmentExtractor.extract(this.route, primary, this.useBoldStyle)) {
            pendingMarkersBuilder.add(this.overlayManager.create(segment, RenderType.POLYLINE_MEASLES.value()));
         }
      }

      this.pendingMarkers = (ImmutableList) pendingMarkersBuilder.build();
      // The listener is given the same segment markers along with the ready event and the current
      // label and visibility settings; invalidating the viewport makes it draw them.
      this.listenerRegistration = new Listener(this.viewport, this.pendingMarkers, readyEvent, this.showLabels, this.visible);
      this.viewport.addListener(this.listenerRegistration);
      this.viewport.invalidate();
      this.renderer.start();
      this.calloutFactory.init();
      // A rebuild is scheduled only when there is a scheduler and at least one indexed annotation;
      // the task is kept so release can cancel it.
      if (this.executor != null && !this.entryMap.isEmpty()) {
         this.refreshTask = this::rebuildCallouts;
         this.executor.schedule(this.refreshTask);
      }
   }

   @Override
   public final void attach(Callback callback) {
      // The callback is stored before the rebuild so that flush can use it later; the marker batch
      // is added after the callouts are registered.
      this.pendingCallback = callback;
      this.rebuildCallouts();
      if (this.markerBatch != null) {
         this.mapEngine.getMarkerManager().addBatch(this.markerBatch);
      }

      this.renderer.begin();
   }

   /**
    * Only a real change does anything; it rebuilds because every callout message embeds the
    * visibility flag, then updates the listener if onRouteReady has run.
    */
   public final void setVisible(boolean visible) {
      if (visible != this.visible) {
         this.visible = visible;
         this.rebuildCallouts();
         Listener listener = this.listenerRegistration;
         if (listener != null) {
            listener.enabled = visible;
            this.viewport.invalidate();
         }
      }
   }

   /**
    * All callouts in the list share one group, which holds the tag map and the layer number, and
    * each marker is registered with its own category, anchor and flags.
    */
   private final void pushCallouts(List<CalloutEntry> callouts, int layer) {
      ImmutableMap<MarkerHandle, MarkerTag> tagMap = buildTagMap(callouts);
      CalloutGroup group = new CalloutGroup(tagMap, layer);
      MarkerRegistry registry = this.mapEngine.getRegistry();

      for (CalloutEntry callout : callouts) {
         registry.register(callout.getMarker(), group, callout.getCategory(), callout.getAnchor(), callout.getFlags());
      }
   }

   /**
    * Starts from the configured default, and uses the per-maneuver override for the leg's style id
    * when one exists. For example, an override mapping that id to false disables the callout even
    * when the default is true.
    */
   private static boolean isStationCalloutEnabled(RouteLegData leg, FeatureConfig featureConfig) {
      ConfigValues config = featureConfig.getConfig();
      boolean defaultEnabled = config.stationCalloutsDefault;
      ManeuverInfo legStyle = getLegStyle(leg);
      if (legStyle == null) {
         return defaultEnabled;
      } else {
         String maneuverId = legStyle.id;
         if (maneuverId.isEmpty()) {
            return defaultEnabled;
         } else {
            Map map = Collections.unmodifiableMap(config.stationCalloutOverrides);
            return map.containsKey(maneuverId) ? (Boolean) map.get(maneuverId) : defaultEnabled;
         }
      }
   }

   /**
    * True only when the location reference's flags are detailed and the delay info has an ETA
    * above 0 with showEta set; a missing location reference or delay info counts as the default
    * instance.
    */
   private boolean isFlagged(RouteAnnotation.StepDetails details) {
      RouteAnnotation.StepDetails.LocationRef locationRef = details.locationRef;
      if (CalloutFlags.of(locationRef == null ? RouteAnnotation.StepDetails.LocationRef.DEFAULT_INSTANCE : locationRef,
            this.mapEngine.getSettings()).detailed) {
         RouteAnnotation.StepDetails.DelayInfo delayInfo = details.delayInfo;
         if ((delayInfo == null ? RouteAnnotation.StepDetails.DelayInfo.DEFAULT_INSTANCE : delayInfo).eta > 0
            && (delayInfo == null ? RouteAnnotation.StepDetails.DelayInfo.DEFAULT_INSTANCE : delayInfo).showEta) {
            return true;
         }
      }

      return false;
   }

   static {
      ANCHOR_CORNERS = ImmutableList.of(AnchorSpec.Corner.BOTTOM_RIGHT, AnchorSpec.Corner.BOTTOM_LEFT,
            AnchorSpec.Corner.TOP_RIGHT, AnchorSpec.Corner.TOP_LEFT);
   }
}
