/*
 * Builds one extension descriptor per field below, each tying a containing message type (Session,
 * Scope, Gateway, Doc or Pin) to a field number, a field type and a value class, and offers one
 * method that adds them all to a registry. The descriptors are built in the static initializer,
 * which runs when the class is first initialized. Calling registerExtensions triggers that
 * initialization, so every field already holds its descriptor when the method reads it. The method
 * passes each field to the registry's a method, one call per field, in declaration order. Fields,
 * static-block entries and registry calls have to be kept in step: a descriptor that is declared
 * and built but never passed to a is simply not added to the registry.
 */
package com.google.android.libraries.navigation.internal.messages;

import com.google.android.libraries.navigation.internal.extensionregistry.ag_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ei_2;
import com.google.android.libraries.navigation.internal.alerts.Alert;
import com.google.android.libraries.navigation.internal.alerts.Bounds;
import com.google.android.libraries.navigation.internal.alerts.Event;
import com.google.android.libraries.navigation.internal.graph.Ad;
import com.google.android.libraries.navigation.internal.graph.Bar;
import com.google.android.libraries.navigation.internal.graph.Cell;
import com.google.android.libraries.navigation.internal.graph.Drift;
import com.google.android.libraries.navigation.internal.graph.Edge;
import com.google.android.libraries.navigation.internal.graph.Fog;
import com.google.android.libraries.navigation.internal.graph.Hail;
import com.google.android.libraries.navigation.internal.graph.Jam;
import com.google.android.libraries.navigation.internal.graph.Lot;
import com.google.android.libraries.navigation.internal.graph.Mesh;
import com.google.android.libraries.navigation.internal.graph.Node;

/**
 * Extensions declared on Session, Scope, Gateway, Doc and Pin messages, and their registration.
 */
public final class NavigationExtensions {
  /**
   * Twelve descriptors with Session as containing type, through sessionArcExt. Each is assigned
   * exactly once, in the static block, as Java requires for a static final field that has no
   * initializer.
   */
  public static final as_2.f_2<Session, SessionInfo> sessionSessionInfoExt;
  public static final as_2.f_2<Session, Alert> sessionAlertExt;
  public static final as_2.f_2<Session, Event> sessionEventExt;
  public static final as_2.f_2<Session, Bounds> sessionBoundsExt;
  /**
   * The only scalar Session extension: its static-block entry uses field type BOOL with
   * Boolean.FALSE as default and no message default.
   */
  public static final as_2.f_2<Session, Boolean> sessionBoolExt;
  public static final as_2.f_2<Session, Edge> sessionEdgeExt;
  public static final as_2.f_2<Session, Cell> sessionCellExt;
  /**
   * Enum-valued rather than message-valued: its entry supplies Cue.Kind.ENUM_MAP and a TYPE_ALL
   * default instead of a message prototype.
   */
  public static final as_2.f_2<Session, com.google.android.libraries.navigation.internal.cues.Cue.Kind> sessionCueKindExt;
  public static final as_2.f_2<Session, com.google.android.libraries.navigation.internal.dots.Dot> sessionDotExt;
  public static final as_2.f_2<Session, Token> sessionTokenExt;
  public static final as_2.f_2<Session, Credential> sessionCredentialExt;
  public static final as_2.f_2<Session, com.google.android.libraries.navigation.internal.arcs.Arc> sessionArcExt;
  /**
   * Eleven descriptors with Scope as containing type, through scopeArcExt. Several reuse a value
   * class and field number that a Session or Gateway descriptor also uses.
   */
  public static final as_2.f_2<Scope, Lot> scopeLotExt;
  public static final as_2.f_2<Scope, Bar> scopeBarExt;
  public static final as_2.f_2<Scope, Jam> scopeJamExt;
  public static final as_2.f_2<Scope, Cell> scopeCellExt;
  public static final as_2.f_2<Scope, Fog> scopeFogExt;
  public static final as_2.f_2<Scope, com.google.android.libraries.navigation.internal.dots.Dot> scopeDotExt;
  public static final as_2.f_2<Scope, Tile> scopeTileExt;
  public static final as_2.f_2<Scope, com.google.android.libraries.navigation.internal.cues.Cue.Kind> scopeCueKindExt;
  public static final as_2.f_2<Scope, SessionInfo> scopeSessionInfoExt;
  public static final as_2.f_2<Scope, Credential> scopeCredentialExt;
  public static final as_2.f_2<Scope, com.google.android.libraries.navigation.internal.arcs.Arc> scopeArcExt;
  /**
   * Thirty descriptors with Gateway as containing type, through gatewayPinExt, the largest group
   * in this class. All but gatewayCueKindExt are message-valued.
   */
  public static final as_2.f_2<Gateway, Node> gatewayNodeExt;
  public static final as_2.f_2<Gateway, Ad> gatewayAdExt;
  public static final as_2.f_2<Gateway, Lot> gatewayLotExt;
  public static final as_2.f_2<Gateway, com.google.android.libraries.navigation.internal.auras.Aura> gatewayAuraExt;
  public static final as_2.f_2<Gateway, Cell> gatewayCellExt;
  public static final as_2.f_2<Gateway, Drift> gatewayDriftExt;
  public static final as_2.f_2<Gateway, Hail> gatewayHailExt;
  public static final as_2.f_2<Gateway, Mesh> gatewayMeshExt;
  public static final as_2.f_2<Gateway, com.google.android.libraries.navigation.internal.arena.Arena.Slot> gatewaySlotExt;
  public static final as_2.f_2<Gateway, com.google.android.libraries.navigation.internal.dots.Dot> gatewayDotExt;
  public static final as_2.f_2<Gateway, Edge> gatewayEdgeExt;
  public static final as_2.f_2<Gateway, com.google.android.libraries.navigation.internal.grid.Grid.Ring> gatewayRingExt;
  public static final as_2.f_2<Gateway, Route> gatewayRouteExt;
  public static final as_2.f_2<Gateway, Segment> gatewaySegmentExt;
  public static final as_2.f_2<Gateway, Lane> gatewayLaneExt;
  public static final as_2.f_2<Gateway, Landmark> gatewayLandmarkExt;
  public static final as_2.f_2<Gateway, TripRepository> gatewayTripRepositoryExt;
  public static final as_2.f_2<Gateway, Camera> gatewayCameraExt;
  public static final as_2.f_2<Gateway, Beacon> gatewayBeaconExt;
  public static final as_2.f_2<Gateway, SessionInfo> gatewaySessionInfoExt;
  public static final as_2.f_2<Gateway, Event> gatewayEventExt;
  public static final as_2.f_2<Gateway, Stop> gatewayStopExt;
  public static final as_2.f_2<Gateway, Waypoint> gatewayWaypointExt;
  public static final as_2.f_2<Gateway, com.google.android.libraries.navigation.internal.cues.Cue.Kind> gatewayCueKindExt;
  public static final as_2.f_2<Gateway, Badge> gatewayBadgeExt;
  public static final as_2.f_2<Gateway, Bundle.Entry> gatewayBundleEntryExt;
  public static final as_2.f_2<Gateway, CameraPadding> gatewayCameraPaddingExt;
  public static final as_2.f_2<Gateway, Credential> gatewayCredentialExt;
  public static final as_2.f_2<Gateway, Marker> gatewayMarkerExt;
  public static final as_2.f_2<Gateway, Pin> gatewayPinExt;
  /**
   * Six descriptors with Doc as containing type. Like Session, Doc has one BOOL extension, but
   * under a different field number.
   */
  public static final as_2.f_2<Doc, SessionInfo> docSessionInfoExt;
  public static final as_2.f_2<Doc, Boolean> docBoolExt;
  public static final as_2.f_2<Doc, Alert> docAlertExt;
  public static final as_2.f_2<Doc, com.google.android.libraries.navigation.internal.cues.Cue.Kind> docCueKindExt;
  public static final as_2.f_2<Doc, Credential> docCredentialExt;
  public static final as_2.f_2<Doc, Marker> docMarkerExt;
  /**
   * The one descriptor whose containing type is Pin. Pin is also the value class of gatewayPinExt,
   * so a Pin carried on a Gateway can in turn carry this Hub value.
   */
  public static final as_2.f_2<Pin, com.google.android.libraries.navigation.internal.hubs.Hub> pinHubExt;

  /** Adds every extension declared here to the given registry. */
  public static void registerExtensions(ag_2 extensionRegistry) {
    // Sixty calls, matching the sixty fields one for one and in the same order, grouped by
    // containing type: Session, Scope, Gateway, Doc, then Pin. A new field needs a matching call
    // here, or it is left out of the registry.
    extensionRegistry.a(sessionSessionInfoExt);
    extensionRegistry.a(sessionAlertExt);
    extensionRegistry.a(sessionEventExt);
    extensionRegistry.a(sessionBoundsExt);
    extensionRegistry.a(sessionBoolExt);
    extensionRegistry.a(sessionEdgeExt);
    extensionRegistry.a(sessionCellExt);
    extensionRegistry.a(sessionCueKindExt);
    extensionRegistry.a(sessionDotExt);
    extensionRegistry.a(sessionTokenExt);
    extensionRegistry.a(sessionCredentialExt);
    extensionRegistry.a(sessionArcExt);
    // Scope group begins. Scope shares several value classes with Session, so take care that each
    // line passes the scope field and not the session field.
    extensionRegistry.a(scopeLotExt);
    extensionRegistry.a(scopeBarExt);
    extensionRegistry.a(scopeJamExt);
    extensionRegistry.a(scopeCellExt);
    extensionRegistry.a(scopeFogExt);
    extensionRegistry.a(scopeDotExt);
    extensionRegistry.a(scopeTileExt);
    extensionRegistry.a(scopeCueKindExt);
    extensionRegistry.a(scopeSessionInfoExt);
    extensionRegistry.a(scopeCredentialExt);
    extensionRegistry.a(scopeArcExt);
    // Gateway group begins. With thirty calls it is the longest stretch, and the easiest place for
    // a field to be skipped or registered twice.
    extensionRegistry.a(gatewayNodeExt);
    extensionRegistry.a(gatewayAdExt);
    extensionRegistry.a(gatewayLotExt);
    extensionRegistry.a(gatewayAuraExt);
    extensionRegistry.a(gatewayCellExt);
    extensionRegistry.a(gatewayDriftExt);
    extensionRegistry.a(gatewayHailExt);
    extensionRegistry.a(gatewayMeshExt);
    extensionRegistry.a(gatewaySlotExt);
    extensionRegistry.a(gatewayDotExt);
    extensionRegistry.a(gatewayEdgeExt);
    extensionRegistry.a(gatewayRingExt);
    extensionRegistry.a(gatewayRouteExt);
    extensionRegistry.a(gatewaySegmentExt);
    extensionRegistry.a(gatewayLaneExt);
    extensionRegistry.a(gatewayLandmarkExt);
    extensionRegistry.a(gatewayTripRepositoryExt);
    extensionRegistry.a(gatewayCameraExt);
    extensionRegistry.a(gatewayBeaconExt);
    extensionRegistry.a(gatewaySessionInfoExt);
    extensionRegistry.a(gatewayEventExt);
    extensionRegistry.a(gatewayStopExt);
    extensionRegistry.a(gatewayWaypointExt);
    extensionRegistry.a(gatewayCueKindExt);
    extensionRegistry.a(gatewayBadgeExt);
    extensionRegistry.a(gatewayBundleEntryExt);
    extensionRegistry.a(gatewayCameraPaddingExt);
    extensionRegistry.a(gatewayCredentialExt);
    extensionRegistry.a(gatewayMarkerExt);
    extensionRegistry.a(gatewayPinExt);
    // Doc group begins.
    extensionRegistry.a(docSessionInfoExt);
    extensionRegistry.a(docBoolExt);
    extensionRegistry.a(docAlertExt);
    extensionRegistry.a(docCueKindExt);
    extensionRegistry.a(docCredentialExt);
    extensionRegistry.a(docMarkerExt);
    // Last call; the registry receives the only descriptor whose containing type is Pin.
    extensionRegistry.a(pinHubExt);
  }

  // Each extension: containing type default, default value, message default, enum map,
  // field number, field type, value class.
  static {
    // Message-valued entries follow one pattern: the value type's DEFAULT_INSTANCE is passed
    // twice, as default value and as message default, the enum map is null, and the field type is
    // MESSAGE. Field number 53863091 with SessionInfo recurs unchanged for Scope, Gateway and Doc.
    sessionSessionInfoExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      null,
      53863091,
      ei_2.MESSAGE,
      SessionInfo.class);
    // Alert sits under 32819068 on Session, but docAlertExt gives Alert the number 85448653, so
    // the two are not interchangeable.
    sessionAlertExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Alert.DEFAULT_INSTANCE,
      Alert.DEFAULT_INSTANCE,
      null,
      32819068,
      ei_2.MESSAGE,
      Alert.class);
    // Event number 42466818 is shared only with gatewayEventExt, which has a different containing
    // type.
    sessionEventExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Event.DEFAULT_INSTANCE,
      Event.DEFAULT_INSTANCE,
      null,
      42466818,
      ei_2.MESSAGE,
      Event.class);
    sessionBoundsExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Bounds.DEFAULT_INSTANCE,
      Bounds.DEFAULT_INSTANCE,
      null,
      52617685,
      ei_2.MESSAGE,
      Bounds.class);
    // Scalar entry: Boolean.FALSE is the default value, and the message-default and enum-map slots
    // are both null because no message prototype or enum mapping applies. The field type BOOL and
    // the value class Boolean have to agree with that default.
    sessionBoolExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Boolean.FALSE,
      null,
      null,
      69077470,
      ei_2.BOOL,
      Boolean.class);
    // Edge number 40154408 recurs in gatewayEdgeExt, but with Gateway as containing type.
    sessionEdgeExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Edge.DEFAULT_INSTANCE,
      Edge.DEFAULT_INSTANCE,
      null,
      40154408,
      ei_2.MESSAGE,
      Edge.class);
    // Cell number 30096869 is used three times, on Session, Scope and Gateway, each with the same
    // value class.
    sessionCellExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      null,
      30096869,
      ei_2.MESSAGE,
      Cell.class);
    // Enum entry: the TYPE_ALL constant is the default, the message default is null, and
    // Cue.Kind.ENUM_MAP fills the enum-map slot. The four Cue.Kind entries, all under 116878127,
    // are the only ones in this block where that slot is not null.
    sessionCueKindExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.TYPE_ALL,
      null,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.ENUM_MAP,
      116878127,
      ei_2.ENUM,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.class);
    // Dot number 51650189 repeats for Scope and Gateway. The value class is written fully
    // qualified because it comes from the dots package, which is not imported.
    sessionDotExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      null,
      51650189,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.dots.Dot.class);
    // Token is extended only on Session in this class.
    sessionTokenExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Token.DEFAULT_INSTANCE,
      Token.DEFAULT_INSTANCE,
      null,
      177034656,
      ei_2.MESSAGE,
      Token.class);
    // Credential number 216564156 is shared by all four of Session, Scope, Gateway and Doc.
    sessionCredentialExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      null,
      216564156,
      ei_2.MESSAGE,
      Credential.class);
    // The Session Arc uses 343593479, while scopeArcExt gives the same value class 376862676. A
    // change to one does not carry over to the other.
    sessionArcExt = as_2.a(
      Session.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arcs.Arc.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arcs.Arc.DEFAULT_INSTANCE,
      null,
      343593479,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.arcs.Arc.class);
    // Lot number 28517612 is reused by gatewayLotExt.
    scopeLotExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Lot.DEFAULT_INSTANCE,
      Lot.DEFAULT_INSTANCE,
      null,
      28517612,
      ei_2.MESSAGE,
      Lot.class);
    scopeBarExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Bar.DEFAULT_INSTANCE,
      Bar.DEFAULT_INSTANCE,
      null,
      48343962,
      ei_2.MESSAGE,
      Bar.class);
    scopeJamExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Jam.DEFAULT_INSTANCE,
      Jam.DEFAULT_INSTANCE,
      null,
      49095464,
      ei_2.MESSAGE,
      Jam.class);
    // Same number and value class as sessionCellExt; only the containing type differs.
    scopeCellExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      null,
      30096869,
      ei_2.MESSAGE,
      Cell.class);
    // Fog is extended only on Scope here.
    scopeFogExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Fog.DEFAULT_INSTANCE,
      Fog.DEFAULT_INSTANCE,
      null,
      132080860,
      ei_2.MESSAGE,
      Fog.class);
    scopeDotExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      null,
      51650189,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.dots.Dot.class);
    scopeTileExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Tile.DEFAULT_INSTANCE,
      Tile.DEFAULT_INSTANCE,
      null,
      49156371,
      ei_2.MESSAGE,
      Tile.class);
    // Same shape and number as sessionCueKindExt: TYPE_ALL default, null message default,
    // ENUM_MAP, ENUM field type.
    scopeCueKindExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.TYPE_ALL,
      null,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.ENUM_MAP,
      116878127,
      ei_2.ENUM,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.class);
    // Fourth-to-be-listed reuse pattern: identical to sessionSessionInfoExt apart from Scope as
    // containing type.
    scopeSessionInfoExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      null,
      53863091,
      ei_2.MESSAGE,
      SessionInfo.class);
    scopeCredentialExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      null,
      216564156,
      ei_2.MESSAGE,
      Credential.class);
    // The Scope Arc number differs from the Session one, unlike most value classes here, which
    // keep one number across containing types.
    scopeArcExt = as_2.a(
      Scope.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arcs.Arc.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arcs.Arc.DEFAULT_INSTANCE,
      null,
      376862676,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.arcs.Arc.class);
    // Gateway entries begin. Each one passes Gateway.DEFAULT_INSTANCE as containing type, and all
    // but the Cue.Kind entry are MESSAGE.
    gatewayNodeExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Node.DEFAULT_INSTANCE,
      Node.DEFAULT_INSTANCE,
      null,
      30929027,
      ei_2.MESSAGE,
      Node.class);
    gatewayAdExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Ad.DEFAULT_INSTANCE,
      Ad.DEFAULT_INSTANCE,
      null,
      66786615,
      ei_2.MESSAGE,
      Ad.class);
    gatewayLotExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Lot.DEFAULT_INSTANCE,
      Lot.DEFAULT_INSTANCE,
      null,
      28517612,
      ei_2.MESSAGE,
      Lot.class);
    // Aura comes from the auras package and appears only on Gateway.
    gatewayAuraExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.auras.Aura.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.auras.Aura.DEFAULT_INSTANCE,
      null,
      30511227,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.auras.Aura.class);
    gatewayCellExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      Cell.DEFAULT_INSTANCE,
      null,
      30096869,
      ei_2.MESSAGE,
      Cell.class);
    gatewayDriftExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Drift.DEFAULT_INSTANCE,
      Drift.DEFAULT_INSTANCE,
      null,
      172661375,
      ei_2.MESSAGE,
      Drift.class);
    gatewayHailExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Hail.DEFAULT_INSTANCE,
      Hail.DEFAULT_INSTANCE,
      null,
      33356690,
      ei_2.MESSAGE,
      Hail.class);
    gatewayMeshExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Mesh.DEFAULT_INSTANCE,
      Mesh.DEFAULT_INSTANCE,
      null,
      40251317,
      ei_2.MESSAGE,
      Mesh.class);
    // Value class is the nested Arena.Slot. Its default instance and class literal both name the
    // nested type, and they have to name the same one.
    gatewaySlotExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arena.Arena.Slot.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.arena.Arena.Slot.DEFAULT_INSTANCE,
      null,
      43229016,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.arena.Arena.Slot.class);
    gatewayDotExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.dots.Dot.DEFAULT_INSTANCE,
      null,
      51650189,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.dots.Dot.class);
    gatewayEdgeExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Edge.DEFAULT_INSTANCE,
      Edge.DEFAULT_INSTANCE,
      null,
      40154408,
      ei_2.MESSAGE,
      Edge.class);
    // Nested Grid.Ring is used consistently in the default, the message default and the value
    // class.
    gatewayRingExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.grid.Grid.Ring.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.grid.Grid.Ring.DEFAULT_INSTANCE,
      null,
      60681369,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.grid.Grid.Ring.class);
    // Route, Segment, Lane and Landmark are each extended only on Gateway, each under its own
    // number.
    gatewayRouteExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Route.DEFAULT_INSTANCE,
      Route.DEFAULT_INSTANCE,
      null,
      135491995,
      ei_2.MESSAGE,
      Route.class);
    gatewaySegmentExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Segment.DEFAULT_INSTANCE,
      Segment.DEFAULT_INSTANCE,
      null,
      375119803,
      ei_2.MESSAGE,
      Segment.class);
    gatewayLaneExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Lane.DEFAULT_INSTANCE,
      Lane.DEFAULT_INSTANCE,
      null,
      137907910,
      ei_2.MESSAGE,
      Lane.class);
    gatewayLandmarkExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Landmark.DEFAULT_INSTANCE,
      Landmark.DEFAULT_INSTANCE,
      null,
      253079038,
      ei_2.MESSAGE,
      Landmark.class);
    // TripRepository is used here as a message value class, with its own DEFAULT_INSTANCE as
    // default.
    gatewayTripRepositoryExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      TripRepository.DEFAULT_INSTANCE,
      TripRepository.DEFAULT_INSTANCE,
      null,
      346648032,
      ei_2.MESSAGE,
      TripRepository.class);
    gatewayCameraExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Camera.DEFAULT_INSTANCE,
      Camera.DEFAULT_INSTANCE,
      null,
      448352827,
      ei_2.MESSAGE,
      Camera.class);
    gatewayBeaconExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Beacon.DEFAULT_INSTANCE,
      Beacon.DEFAULT_INSTANCE,
      null,
      140063746,
      ei_2.MESSAGE,
      Beacon.class);
    // Third use of 53863091 for SessionInfo, this time on Gateway.
    gatewaySessionInfoExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      null,
      53863091,
      ei_2.MESSAGE,
      SessionInfo.class);
    gatewayEventExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Event.DEFAULT_INSTANCE,
      Event.DEFAULT_INSTANCE,
      null,
      42466818,
      ei_2.MESSAGE,
      Event.class);
    gatewayStopExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Stop.DEFAULT_INSTANCE,
      Stop.DEFAULT_INSTANCE,
      null,
      145321205,
      ei_2.MESSAGE,
      Stop.class);
    gatewayWaypointExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Waypoint.DEFAULT_INSTANCE,
      Waypoint.DEFAULT_INSTANCE,
      null,
      252725312,
      ei_2.MESSAGE,
      Waypoint.class);
    // The Gateway Cue.Kind entry, the only non-message extension on Gateway.
    gatewayCueKindExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.TYPE_ALL,
      null,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.ENUM_MAP,
      116878127,
      ei_2.ENUM,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.class);
    gatewayBadgeExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Badge.DEFAULT_INSTANCE,
      Badge.DEFAULT_INSTANCE,
      null,
      190976051,
      ei_2.MESSAGE,
      Badge.class);
    // Bundle.Entry is a nested type, so default and class are both written Bundle.Entry.
    gatewayBundleEntryExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Bundle.Entry.DEFAULT_INSTANCE,
      Bundle.Entry.DEFAULT_INSTANCE,
      null,
      282806283,
      ei_2.MESSAGE,
      Bundle.Entry.class);
    // CameraPadding has its own number, separate from gatewayCameraExt's 448352827.
    gatewayCameraPaddingExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      CameraPadding.DEFAULT_INSTANCE,
      CameraPadding.DEFAULT_INSTANCE,
      null,
      212656839,
      ei_2.MESSAGE,
      CameraPadding.class);
    gatewayCredentialExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      null,
      216564156,
      ei_2.MESSAGE,
      Credential.class);
    // Marker is 379780825 on Gateway, while docMarkerExt gives it 474430528.
    gatewayMarkerExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Marker.DEFAULT_INSTANCE,
      Marker.DEFAULT_INSTANCE,
      null,
      379780825,
      ei_2.MESSAGE,
      Marker.class);
    // Number 436262924 is reused by pinHubExt, whose containing type is Pin, the same type as this
    // entry's value class.
    gatewayPinExt = as_2.a(
      Gateway.DEFAULT_INSTANCE,
      Pin.DEFAULT_INSTANCE,
      Pin.DEFAULT_INSTANCE,
      null,
      436262924,
      ei_2.MESSAGE,
      Pin.class);
    // Last reuse of 53863091 for SessionInfo, on Doc.
    docSessionInfoExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      SessionInfo.DEFAULT_INSTANCE,
      null,
      53863091,
      ei_2.MESSAGE,
      SessionInfo.class);
    // The Doc boolean uses 36512758, not the 69077470 of sessionBoolExt, though the default and
    // types are the same.
    docBoolExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      Boolean.FALSE,
      null,
      null,
      36512758,
      ei_2.BOOL,
      Boolean.class);
    // The Doc Alert number 85448653 differs from the 32819068 used on Session.
    docAlertExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      Alert.DEFAULT_INSTANCE,
      Alert.DEFAULT_INSTANCE,
      null,
      85448653,
      ei_2.MESSAGE,
      Alert.class);
    // Final Cue.Kind entry, identical to the other three apart from Doc as containing type.
    docCueKindExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.TYPE_ALL,
      null,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.ENUM_MAP,
      116878127,
      ei_2.ENUM,
      com.google.android.libraries.navigation.internal.cues.Cue.Kind.class);
    docCredentialExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      Credential.DEFAULT_INSTANCE,
      null,
      216564156,
      ei_2.MESSAGE,
      Credential.class);
    // Marker on Doc; see gatewayMarkerExt for the other number.
    docMarkerExt = as_2.a(
      Doc.DEFAULT_INSTANCE,
      Marker.DEFAULT_INSTANCE,
      Marker.DEFAULT_INSTANCE,
      null,
      474430528,
      ei_2.MESSAGE,
      Marker.class);
    // Only entry with Pin as containing type. Its value class Hub comes from the hubs package and
    // is written fully qualified. It shares 436262924 with gatewayPinExt, whose containing type is
    // Gateway.
    pinHubExt = as_2.a(
      Pin.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.hubs.Hub.DEFAULT_INSTANCE,
      com.google.android.libraries.navigation.internal.hubs.Hub.DEFAULT_INSTANCE,
      null,
      436262924,
      ei_2.MESSAGE,
      com.google.android.libraries.navigation.internal.hubs.Hub.class);
  }
}
