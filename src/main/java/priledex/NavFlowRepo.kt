/*
 * Backs the navigation flow of an active trip by reading and writing shared trip state through
 * TripStateManager, per-trip flags in AppPreferences, and driver settings. Several members key
 * their state to the active trip's uuid: the disclaimer and start-navigation count are stored with
 * that uuid and are honoured only while it matches, so a new trip starts fresh. Trips fetched or
 * updated through the API pass through saveTrip, which makes them the active trip, so a trip
 * should be loaded before calling members that require one.
 */
package priledex

import android.content.Context
import app.assets.MapOverviewBuilder
import app.extensions.intOrZero
import app.resources.LocalStore
import app.rest.DriverApi
import app.subscribers.EventSubscriber
import app.trip.ActiveTripState
import app.trip.TripStateManager
import app.trip.TripWaypoints
import app.trip3.TripStage
import com.teltanix.driver.rideFlow.navContainer.model.NavDisclaimerState
import com.teltanix.driver.rideFlow.navContainer.model.StartNavCountState
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import com.teltanix.driver.util.GallevoUtility
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import us.cylevik.client.data.Location
import us.cylevik.client.data.Trip
import kotlin.math.roundToInt

class NavFlowRepo(
    val res: ResourceFormatter,
    private val context: Context,
    private val apiV1: DriverApi,
    private val insecurePrefs: DriverPreferences,
    private val prefs: DriverHomeInfo
) {
    fun getResInt(id: Int) = res.getDimensionSize(id)
    fun getString(id: Int, vararg args: Any) = res.getString(id, *args)

    fun hideNavDisclaimer() {
        // Throws NullPointerException when there is no active trip or it has no uuid; the stored
        // state names this uuid, so shouldShowDisclaimer stays false only for this trip.
        val currentTripUuid = getCurrentTrip()?.uuid!!
        val navDisclaimerState = NavDisclaimerState(currentTripUuid, hidden = true)
        AppPreferences.setNavDisclaimerState(navDisclaimerState, context)
    }

    fun buildMapOverview(trip: Trip) = MapOverviewBuilder.buildFromTrip(trip, context)

    /**
     * Null when there is no active trip; otherwise the location of the waypoint TripWaypoints
     * treats as current.
     */
    fun getLocation(): Location? = getCurrentTrip()?.let { TripWaypoints.currentWaypointLocation(it) }

    fun getCurrentTrip() = TripStateManager.activeTrip

    fun getCurrentDeviceLocation() = TripStateManager.getCurrentLocation(context)

    // in meters
    val distanceMeters: Int?
        get() = getCurrentDeviceLocation()?.let { deviceLocation ->
        ActiveTripState.currentLocation()?.let { deviceLocation.distanceTo(it).roundToInt() }
    }

    /**
     * Saves the fetched trip as the active trip before returning it; if the response or its trip
     * is null, the !! throws and nothing is saved.
     */
    suspend fun retrieveTrip(tripId: Int): Trip =
        apiV1.getTrip(tripId)?.trip!!.also {
            saveTrip(it)
        }

    /**
     * Sends TripStage.toString() as the action name, then saves the returned trip the same way as
     * retrieveTrip, so the active trip matches the server's result.
     */
    suspend fun updateTrip(tripId: Int, action: TripStage): Trip =
        apiV1.performTripAction(tripId, action.toString())?.trip!!.also {
            saveTrip(it)
        }

    fun shouldShowDisclaimer(voiceGuidanceActive: Boolean): Boolean {
        if (voiceGuidanceActive) {
            return false
        }
        val currentTripUuid = getCurrentTrip()?.uuid ?: return false
        val navDisclaimerState = AppPreferences.getNavDisclaimerState(context)

        // Example: the stored state is hidden for trip A and the active trip is B, so this returns
        // true until hideNavDisclaimer runs during trip B.
        return if (navDisclaimerState == null)
            true
        else {
            currentTripUuid != navDisclaimerState.tripUuid || !navDisclaimerState.hidden
        }
    }

    fun startTrip(tripUuid: String) {
        TripStateManager.clearPendingEvents(tripUuid)
    }

    fun isTripTrackingEnabled(): Boolean {
        return insecurePrefs.hasSeenTutorialFilter()
    }

    fun endNavigation() {
        TripStateManager.stopLocationTracking(context)
        GallevoUtility.stopGallevoSession(context)
    }

    fun stopTrip(tripUuid: String) {
        TripStateManager.clearPendingLocations(tripUuid)
    }

    val startNavCount: Int
        get() {
            // Requires an active trip with a uuid; a count stored for a different trip reads as 0,
            // so the count restarts for each trip.
            val currentTripUuid = getCurrentTrip()?.uuid!!
            return AppPreferences.getStartNavCountState(context)
                ?.takeIf { it.tripUuid == currentTripUuid }
                ?.let { intOrZero(it.count) }
                ?: 0
        }

    fun incrementStartNavCount() {
        val currentTripUuid = getCurrentTrip()?.uuid!!
        val startNavCountOverride = AppPreferences.getStartNavCountState(context)

        // Example: a stored count of 2 for this trip gives 3; no stored state, or one from another
        // trip, gives 1.
        val count = if (startNavCountOverride != null && startNavCountOverride.tripUuid == currentTripUuid) {
            startNavCountOverride.count + 1
        } else {
            1
        }

        // Reuses the stored state through copy when one exists, setting the current uuid and the
        // new count; otherwise builds a new state.
        val startNavCountState = startNavCountOverride?.copy(tripUuid = currentTripUuid, count = count)
            ?: StartNavCountState(currentTripUuid, count = count)

        AppPreferences.setStartNavCountState(startNavCountState, context)
    }

    val routeState
        get() = insecurePrefs.getAudioState()

    fun getNightModeOption() = insecurePrefs.getNavNightMode()

    fun isSignedIn() = insecurePrefs.hasAcceptedNavTerms()

    val sessionId
        get() = prefs.getUserSlug()

    fun clearSessionState() = insecurePrefs.setAcceptedNavTerms()

    fun stopTracking() = EventSubscriber.getOrCreate(true).pause()

    fun pauseTracking()  = EventSubscriber.getOrCreate(true).resumeEvents()

    fun setTrackingInterval(interval: Long) = EventSubscriber.getOrCreate(true).postDelayedResume(interval)

    fun saveTrip(trip: Trip) {
        TripStateManager.activeTrip = trip
        LocalStore.saveLastTrip(trip, context)
        // Runs last, so a trip whose id is null is already the in-memory active trip and already
        // in the local store when this throws.
        AppPreferences.setLastActiveTripId(trip.id!!, context)
    }
}
