/*
 * Defines a fixed catalogue of telemetry event descriptors, one for each named navigation SDK
 * operation or view lifecycle callback, so other code can reference an event by field instead of
 * building one. Each of the 104 fields is a Telemetry.Event built from a PascalCase name, the
 * origin Telemetry.Origin.NAVIGATION_SDK and the same two integer arguments, so the entries differ
 * only in their name string. The fields are constructed once, in textual order, when the class is
 * first initialized, and no initializer refers to another field. The class keeps no other state
 * and declares no methods.
 */
package com.google.android.libraries.navigation.internal.nr;

/**
 * Every member is static, so callers reach the events through the class name. Because each field
 * is public static final, the reference it holds cannot be reassigned, and every read of a given
 * field yields the same Event object.
 */
public final class NavigationSdkEvents {
    /**
     * Naming rule kept by each entry below: the string equals the field name with its first letter
     * upper-cased, so navigationSdkAreTermsAccepted carries "NavigationSdkAreTermsAccepted". A new
     * entry should follow the same rule so a field can be found from a recorded name and the
     * reverse. This entry is related by name to navigationSdkResetTermsAccepted and
     * navigationSdkShowTermsAndConditionsDialog further down.
     */
    public static final Telemetry.Event navigationSdkAreTermsAccepted = new Telemetry.Event("NavigationSdkAreTermsAccepted", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The three entries with the NavigationSdkCamera prefix start here.
     * navigationSdkCameraShowRouteOverview and navigationSdkNavigationViewShowRouteOverview carry
     * different strings, so the two stay distinguishable even though their suffixes match.
     */
    public static final Telemetry.Event navigationSdkCameraFollowMyLocation = new Telemetry.Event("NavigationSdkCameraFollowMyLocation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkCameraSetLocation = new Telemetry.Event("NavigationSdkCameraSetLocation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkCameraShowRouteOverview = new Telemetry.Event("NavigationSdkCameraShowRouteOverview", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The plain getter event and the two FirstForDay and FirstForMonth variants below it are three
     * independent objects with distinct names. Nothing in this class links them or chooses between
     * them.
     */
    public static final Telemetry.Event navigationSdkGetNavigator = new Telemetry.Event("NavigationSdkGetNavigator", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkGetNavigatorFirstForDay = new Telemetry.Event("NavigationSdkGetNavigatorFirstForDay", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkGetNavigatorFirstForMonth = new Telemetry.Event("NavigationSdkGetNavigatorFirstForMonth", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * This getter event and the transaction recorder getter below it are built the same way as the
     * rest. The recorder entry shares only the word Transaction with
     * navigationSdkNavigatorSetTransactionIds and the pickup and dropoff entries near the end.
     */
    public static final Telemetry.Event navigationSdkGetRoadSnappedLocationProvider = new Telemetry.Event("NavigationSdkGetRoadSnappedLocationProvider", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkGetTransactionRecorder = new Telemetry.Event("NavigationSdkGetTransactionRecorder", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The other fragment-creation event is navigationSdkSupportNavigationFragmentCreation near the
     * end. The two strings differ only by the Support infix, so a search on
     * "NavigationFragmentCreation" matches both.
     */
    public static final Telemetry.Event navigationSdkNavigationFragmentCreation = new Telemetry.Event("NavigationSdkNavigationFragmentCreation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Map events run from here through navigationSdkNavigationMapSetTrafficEnabled, all with the
     * NavigationSdkNavigationMap prefix. Adding a marker, removing one and removing all markers
     * are three separate names, so a bulk removal has its own event distinct from a single
     * removal.
     */
    public static final Telemetry.Event navigationSdkNavigationMapAddMarker = new Telemetry.Event("NavigationSdkNavigationMapAddMarker", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapGetProjection = new Telemetry.Event("NavigationSdkNavigationMapGetProjection", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapRemoveAllMarkers = new Telemetry.Event("NavigationSdkNavigationMapRemoveAllMarkers", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapRemoveMarker = new Telemetry.Event("NavigationSdkNavigationMapRemoveMarker", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Each descriptor holds only a name, an origin and two integers. The click-listener events
     * therefore identify which setter the name refers to, but nothing about the listener passed
     * in.
     */
    public static final Telemetry.Event navigationSdkNavigationMapSetOnMapClickListener = new Telemetry.Event("NavigationSdkNavigationMapSetOnMapClickListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapSetOnMarkerClickListener = new Telemetry.Event("NavigationSdkNavigationMapSetOnMarkerClickListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapSetPadding = new Telemetry.Event("NavigationSdkNavigationMapSetPadding", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationMapSetTrafficEnabled = new Telemetry.Event("NavigationSdkNavigationMapSetTrafficEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * View events run from here through navigationSdkNavigationViewSetTripProgressBarEnabled, all
     * with the NavigationSdkNavigationView prefix. The night-mode listener has three distinct
     * names: Add here, Remove, and Set further down. The recenter-button listener follows the same
     * Add, Remove and Set pattern.
     */
    public static final Telemetry.Event navigationSdkNavigationViewAddOnNightModeChangedListener = new Telemetry.Event("NavigationSdkNavigationViewAddOnNightModeChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewAddOnRecenterButtonClickedListener = new Telemetry.Event("NavigationSdkNavigationViewAddOnRecenterButtonClickedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The two getter events for camera and map are separate from the NavigationSdkCamera and
     * NavigationSdkNavigationMap events above. Only the NavigationView part of their names ties
     * them to this view group.
     */
    public static final Telemetry.Event navigationSdkNavigationViewGetCamera = new Telemetry.Event("NavigationSdkNavigationViewGetCamera", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewGetMap = new Telemetry.Event("NavigationSdkNavigationViewGetMap", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Nine lifecycle entries follow: OnConfigurationChanged, OnCreate, OnDestroy, OnPause,
     * OnResume, OnSaveInstanceState, OnStart, OnStop and OnTrimMemory. They are listed
     * alphabetically, not in lifecycle order, so their position says nothing about the order in
     * which the callbacks run.
     */
    public static final Telemetry.Event navigationSdkNavigationViewOnConfigurationChanged = new Telemetry.Event("NavigationSdkNavigationViewOnConfigurationChanged", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnCreate = new Telemetry.Event("NavigationSdkNavigationViewOnCreate", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnDestroy = new Telemetry.Event("NavigationSdkNavigationViewOnDestroy", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnPause = new Telemetry.Event("NavigationSdkNavigationViewOnPause", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnResume = new Telemetry.Event("NavigationSdkNavigationViewOnResume", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnSaveInstanceState = new Telemetry.Event("NavigationSdkNavigationViewOnSaveInstanceState", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnStart = new Telemetry.Event("NavigationSdkNavigationViewOnStart", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnStop = new Telemetry.Event("NavigationSdkNavigationViewOnStop", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewOnTrimMemory = new Telemetry.Event("NavigationSdkNavigationViewOnTrimMemory", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The same nine lifecycle names repeat here with a ForAuto infix, again in alphabetical order.
     * These are distinct objects and strings from the plain view set. For example,
     * navigationSdkNavigationViewOnCreate and navigationSdkNavigationViewForAutoOnCreate never
     * share a name, so each view kind's callbacks stay separate.
     */
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnConfigurationChanged = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnConfigurationChanged", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnCreate = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnCreate", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnDestroy = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnDestroy", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnPause = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnPause", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnResume = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnResume", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnSaveInstanceState = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnSaveInstanceState", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnStart = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnStart", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnStop = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnStop", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewForAutoOnTrimMemory = new Telemetry.Event("NavigationSdkNavigationViewForAutoOnTrimMemory", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * These Remove events pair by name only with
     * navigationSdkNavigationViewAddOnNightModeChangedListener and
     * navigationSdkNavigationViewAddOnRecenterButtonClickedListener above. The Set variants of the
     * same two listeners come a few entries later.
     */
    public static final Telemetry.Event navigationSdkNavigationViewRemoveOnNightModeChangedListener = new Telemetry.Event("NavigationSdkNavigationViewRemoveOnNightModeChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewRemoveOnRecenterButtonClickedListener = new Telemetry.Event("NavigationSdkNavigationViewRemoveOnRecenterButtonClickedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The setter events start here. No descriptor carries an argument, so an event such as
     * NavigationSdkNavigationViewSetCompassEnabled does not itself say whether the flag was turned
     * on or off. The same holds for the other Set…Enabled entries in this group.
     */
    public static final Telemetry.Event navigationSdkNavigationViewSetCompassEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetCompassEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetCustomControl = new Telemetry.Event("NavigationSdkNavigationViewSetCustomControl", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetEtaCardEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetEtaCardEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetForceNightMode = new Telemetry.Event("NavigationSdkNavigationViewSetForceNightMode", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetHeaderEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetHeaderEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The location marker is the exception to one event per setter. Disabled and Enabled are two
     * separate entries, so each direction has its own name and object.
     */
    public static final Telemetry.Event navigationSdkNavigationViewSetLocationMarkerDisabled = new Telemetry.Event("NavigationSdkNavigationViewSetLocationMarkerDisabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetLocationMarkerEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetLocationMarkerEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetNavigationMapStyle = new Telemetry.Event("NavigationSdkNavigationViewSetNavigationMapStyle", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The Set variants of the night-mode and recenter-button listeners are distinct from the Add
     * and Remove entries above. Each of the three verbs has its own string.
     */
    public static final Telemetry.Event navigationSdkNavigationViewSetOnNightModeChangedListener = new Telemetry.Event("NavigationSdkNavigationViewSetOnNightModeChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetOnRecenterButtonClickedListener = new Telemetry.Event("NavigationSdkNavigationViewSetOnRecenterButtonClickedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetRecenterButtonEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetRecenterButtonEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * SetSpeedAlertOptions appears both here and as navigationSdkNavigatorSetSpeedAlertOptions.
     * The NavigationView and Navigator prefixes keep the two strings distinct despite the matching
     * suffix.
     */
    public static final Telemetry.Event navigationSdkNavigationViewSetSpeedAlertOptions = new Telemetry.Event("NavigationSdkNavigationViewSetSpeedAlertOptions", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetSpeedLimitIconEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetSpeedLimitIconEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetSpeedometerEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetSpeedometerEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetSpeedometerUiOptions = new Telemetry.Event("NavigationSdkNavigationViewSetSpeedometerUiOptions", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetStylingOptions = new Telemetry.Event("NavigationSdkNavigationViewSetStylingOptions", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetTrafficIncidentCardsEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetTrafficIncidentCardsEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetTrafficPromptsEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetTrafficPromptsEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Field order here is not strictly alphabetical. The initializers are independent, so position
     * changes only construction order within class initialization, never any field's value.
     */
    public static final Telemetry.Event navigationSdkNavigationViewShowRouteOverview = new Telemetry.Event("NavigationSdkNavigationViewShowRouteOverview", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigationViewSetTripProgressBarEnabled = new Telemetry.Event("NavigationSdkNavigationViewSetTripProgressBarEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Navigator events run from here through navigationSdkNavigatorStopGuidance, all with the
     * NavigationSdkNavigator prefix. Two more Navigator entries, the rerouting listeners, sit at
     * the end of the class, so searching by prefix rather than by position finds them all.
     */
    public static final Telemetry.Event navigationSdkNavigatorCleanup = new Telemetry.Event("NavigationSdkNavigatorCleanup", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorClearDestinations = new Telemetry.Event("NavigationSdkNavigatorClearDestinations", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * This Clear entry pairs by name with
     * navigationSdkNavigatorSetRemainingTimeOrDistanceChangedListener below. It is the only Clear
     * verb in the class.
     */
    public static final Telemetry.Event navigationSdkNavigatorClearRemainingTimeOrDistanceChangedListener = new Telemetry.Event("NavigationSdkNavigatorClearRemainingTimeOrDistanceChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorContinueToNextDestination = new Telemetry.Event("NavigationSdkNavigatorContinueToNextDestination", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The four query-style getters here, for route segment, time and distance, the segment list
     * and the time-and-distance list, are separate events. Singular and list forms do not share a
     * name.
     */
    public static final Telemetry.Event navigationSdkNavigatorGetCurrentRouteSegment = new Telemetry.Event("NavigationSdkNavigatorGetCurrentRouteSegment", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorGetCurrentTimeAndDistance = new Telemetry.Event("NavigationSdkNavigatorGetCurrentTimeAndDistance", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorGetRouteSegments = new Telemetry.Event("NavigationSdkNavigatorGetRouteSegments", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorGetSimulator = new Telemetry.Event("NavigationSdkNavigatorGetSimulator", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorGetTimeAndDistanceList = new Telemetry.Event("NavigationSdkNavigatorGetTimeAndDistanceList", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorGetTraveledRoute = new Telemetry.Event("NavigationSdkNavigatorGetTraveledRoute", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorIsGuidanceRunning = new Telemetry.Event("NavigationSdkNavigatorIsGuidanceRunning", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The arrival, navigation-session, route-changed, speeding and traffic-updated listener
     * setters each get their own entry. Like the view listeners, none of them records which
     * listener was supplied.
     */
    public static final Telemetry.Event navigationSdkNavigatorSetArrivalListener = new Telemetry.Event("NavigationSdkNavigatorSetArrivalListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetAudioGuidance = new Telemetry.Event("NavigationSdkNavigatorSetAudioGuidance", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetHeadsUpNotificationEnabled = new Telemetry.Event("NavigationSdkNavigatorSetHeadsUpNotificationEnabled", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetMultipleDestinations = new Telemetry.Event("NavigationSdkNavigatorSetMultipleDestinations", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetNavigationSessionListener = new Telemetry.Event("NavigationSdkNavigatorSetNavigationSessionListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetRemainingTimeOrDistanceChangedListener = new Telemetry.Event("NavigationSdkNavigatorSetRemainingTimeOrDistanceChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetRouteChangedListener = new Telemetry.Event("NavigationSdkNavigatorSetRouteChangedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Setting a single destination and setting multiple destinations are separate names. Clearing
     * destinations and continuing to the next one have their own entries above.
     */
    public static final Telemetry.Event navigationSdkNavigatorSetSingleDestination = new Telemetry.Event("NavigationSdkNavigatorSetSingleDestination", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetSpeedingListener = new Telemetry.Event("NavigationSdkNavigatorSetSpeedingListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetSpeedAlertOptions = new Telemetry.Event("NavigationSdkNavigatorSetSpeedAlertOptions", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetTrafficUpdatedListener = new Telemetry.Event("NavigationSdkNavigatorSetTrafficUpdatedListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorSetTransactionIds = new Telemetry.Event("NavigationSdkNavigatorSetTransactionIds", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Start and stop guidance pair by name. navigationSdkNavigatorIsGuidanceRunning above is a
     * third, independent event.
     */
    public static final Telemetry.Event navigationSdkNavigatorStartGuidance = new Telemetry.Event("NavigationSdkNavigatorStartGuidance", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorStopGuidance = new Telemetry.Event("NavigationSdkNavigatorStopGuidance", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Unlike its neighbors, this name has no Navigator, View, Camera or Simulator part after
     * NavigationSdk. It is still built with the same origin and the same two integers as every
     * other entry.
     */
    public static final Telemetry.Event navigationSdkPerformanceMetric = new Telemetry.Event("NavigationSdkPerformanceMetric", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkResetTermsAccepted = new Telemetry.Event("NavigationSdkResetTermsAccepted", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSetCalloutInfoDisplayModeOverride = new Telemetry.Event("NavigationSdkSetCalloutInfoDisplayModeOverride", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkShowTermsAndConditionsDialog = new Telemetry.Event("NavigationSdkShowTermsAndConditionsDialog", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Simulator events run from here through navigationSdkSimulatorUnsetUserLocation, all with the
     * NavigationSdkSimulator prefix. Three pairs match by name: Show and Hide for the traffic
     * prompt, Pause and Resume, and Set and Unset for the user location.
     */
    public static final Telemetry.Event navigationSdkSimulatorHideDummyTrafficPrompt = new Telemetry.Event("NavigationSdkSimulatorHideDummyTrafficPrompt", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorPause = new Telemetry.Event("NavigationSdkSimulatorPause", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorResume = new Telemetry.Event("NavigationSdkSimulatorResume", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorSetUserLocation = new Telemetry.Event("NavigationSdkSimulatorSetUserLocation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorShowDummyTrafficPrompt = new Telemetry.Event("NavigationSdkSimulatorShowDummyTrafficPrompt", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Simulating along the existing route and along a new route are two names. They differ only in
     * their last word.
     */
    public static final Telemetry.Event navigationSdkSimulatorSimulateLocationsAlongExistingRoute = new Telemetry.Event("NavigationSdkSimulatorSimulateLocationsAlongExistingRoute", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorSimulateLocationsAlongNewRoute = new Telemetry.Event("NavigationSdkSimulatorSimulateLocationsAlongNewRoute", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkSimulatorUnsetUserLocation = new Telemetry.Event("NavigationSdkSimulatorUnsetUserLocation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * This is the Support counterpart of navigationSdkNavigationFragmentCreation near the top.
     */
    public static final Telemetry.Event navigationSdkSupportNavigationFragmentCreation = new Telemetry.Event("NavigationSdkSupportNavigationFragmentCreation", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * Dropoff and pickup share the NavigationSdkTransaction prefix. By name they belong with
     * navigationSdkGetTransactionRecorder and navigationSdkNavigatorSetTransactionIds, which sit
     * elsewhere in the list.
     */
    public static final Telemetry.Event navigationSdkTransactionDropoff = new Telemetry.Event("NavigationSdkTransactionDropoff", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkTransactionPickup = new Telemetry.Event("NavigationSdkTransactionPickup", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    /**
     * The Add and Remove rerouting-listener events are placed after the transaction entries
     * instead of among the other Navigator fields. Because they are the last two static
     * initializers, they are constructed last, and that affects nothing else here.
     */
    public static final Telemetry.Event navigationSdkNavigatorAddReroutingListener = new Telemetry.Event("NavigationSdkNavigatorAddReroutingListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
    public static final Telemetry.Event navigationSdkNavigatorRemoveReroutingListener = new Telemetry.Event("NavigationSdkNavigatorRemoveReroutingListener", Telemetry.Origin.NAVIGATION_SDK, 4, 2025);
}
