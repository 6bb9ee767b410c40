package app.trip

import android.content.Context
import android.location.Location
import app.map.trip.TripRiderState
import com.teltanix.driver.tripInProgress.tracking.LocationTrackingHelper
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GallevoUtility
import extensions.getDriverApp
import extensions.toJsonString
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.DeviceInfo
import us.cylevik.common.map.MapHelper

object TripStateManager {

   /**
   * Helper responsible for managing location tracking before and during an active trip.
   */
  @Volatile
  private var trackingHelper: LocationTrackingHelper? = null

   /**
    * Gets the currently active trip for the driver or null if there isn't one. Note that if there
    * is an inactive trip instance (i.e. one that as not been started) with the same ID this method
    * will return that inactive instance
    *
    * For active trips they hold the most recent state information
    *
    * Setting a non-null trip passes its state on to the tracking helper.
    */
   var activeTrip: Trip? = null
      set(value) {
         // The field is set before the helper is told. Setting null stores it without notifying
         // anything.
         field = value
         value?.let { onTripUpdated(it) }
      }

   val startTimes = mutableMapOf<Int, DateTime?>()

   /** Cache of per-trip rider state; reset when a different trip is seen. */
   private var tripCache: TripRiderState? = null

   /**
    * Whether the trip was started, is not already being tracked and matches the active trip UUID, if one is given.
    */
   private fun isTripTrackable(trip: Trip, activeTripUuid: String?): Boolean {
      // A trip without an id is never trackable.
      val tripId = trip.id ?: return false
      // A trip whose id is already being tracked would only be restarted redundantly.
      val isActive = isTrackingActive() && getTrackingTripId() == tripId
      // When a trip is updated as long as its not our current active tracking trip and if we're in
      // the trip flow (or if its the trip we're waiting to flow into)
      return trip.wasStarted() && !isActive && (activeTripUuid == null || activeTripUuid == trip.uuid)
   }

   private fun onTripUpdated(tripUpdated: Trip) {
      // Throws when the state is null, so activeTrip must only be set to trips that have a state.
      val state = tripUpdated.state!!
      AppLogger.logTripUpdates("ActiveTripUtil.tripUpdated() - state = $state, ID = ${tripUpdated.id}")
      trackingHelper?.updateLocationRequestIntervalIfNecessary2(state)
   }

   /**
    * Returns the UUID of the currently active (started) trip, or null if no trip is active.
    */
   fun getActiveTripUuid(): String? {
      val trip = activeTrip
      return if (trip != null && trip.wasStarted()) {
         trip.uuid
      } else {
         null
      }
   }

   /** Remove all stored dropped-off riders state. */
   fun clearPendingEvents(tripUuid: String) {
      tripCacheFor(tripUuid).droppedOffRiderUuids.clear()
   }

   /** Remove all stored picked-up riders. */
   fun clearPendingLocations(tripUuid: String) {
      tripCacheFor(tripUuid).pickedUpRiderUuids.clear()
   }

   /** Returns the current active trip id or null when none. */
   fun getActiveTripId(): Int? {
      return activeTrip?.id
   }

   /**
    * Returns the last known location, falling back to MapHelper lookup if necessary.
    */
   fun getCurrentLocation(context: Context): Location? = trackingHelper?.lastLocation ?: MapHelper.findCurrentLocation(context)

   /**
    * Retrieve or allocate per-trip rider cache entry.
    */
   fun tripCacheFor(tripUuid: String): TripRiderState {
      // Only one trip's cache is kept. Asking for another UUID replaces it and drops the previous
      // trip's rider sets.
      val existing = tripCache
      if (existing != null && existing.tripUuid == tripUuid) {
         return existing
      }
      return TripRiderState(tripUuid).also { tripCache = it }
   }

   /**
    * Checks if the trip should be treated as "active" for location tracking purposes.
    * Returns true for trips that are:
    * - IN_PROGRESS, WAITING, or COMPLETE - always trackable
    * - CHECKED_IN with no activeTripUuid
    */
   fun shouldTrackTrip(trip: Trip, activeTripUuid: String?): Boolean {
      val state = trip.state ?: return false
      // CHECKED_IN counts only when no active trip UUID is given.
      val isRecoveryScenario = activeTripUuid == null && state == TripState.CHECKED_IN

      return state == TripState.IN_PROGRESS || state == TripState.WAITING || state == TripState.COMPLETE || isRecoveryScenario
   }

   @Synchronized
   fun startLocationTracking(trip: Trip, context: Context): LocationTrackingHelper? {
      // An existing helper is reused. @Synchronized keeps two callers from both creating one.
      if (trackingHelper == null) {
         trackingHelper = LocationTrackingHelper(context)
         GallevoUtility.logGallevoError("startLocationTracking() - created new LocationTrackingHelper, powerSaveModeOn = ${DeviceInfo.isPowerSaveEnabled(context)}")
      }
      GallevoUtility.logGallevoError("TripStateManager.startLocationTracking() - locationTrackingHelper = $trackingHelper, trip = $trip")
      // Tracking starts on every call, even when the helper already existed.
      trackingHelper?.startTracking2(trip)
      return trackingHelper
   }

   /**
    * Starts tracking only if this trip passes local guards; avoids redundant restarts.
    */
   fun startTrackingIfNeeded(trip: Trip, activeTripId: String? = getActiveTripUuid(), context: Context) {
      // The default is the started active trip's UUID. Returns early for unstarted, already
      // tracked or non-matching trips.
      if (!isTripTrackable(trip, activeTripId)) return
      startLocationTracking(trip, context)
   }

   /**
    * Stops the active [LocationTrackingHelper], if any, and resets the navigator.
    */
 fun stopLocationTracking(context: Context) {
      // Under the same lock as startLocationTracking, so a restart cannot slip in between.
      synchronized(this) {
         trackingHelper?.stopTracking2()
         // Clearing the helper lets the next start create a fresh one.
         trackingHelper = null
      }
      NavigationManager.initNavigator(context.getDriverApp())
   }

   fun isTrackingActive(): Boolean = trackingHelper?.isTrackingStarted == true

   fun getTrackingTripId() = trackingHelper?.tripId

   fun hasTripChanged(trip: Trip): Boolean {
      // Compares whole JSON serializations, so a change in any serialized field counts.
      return trip.toJsonString() != activeTrip?.toJsonString()
   }
}
