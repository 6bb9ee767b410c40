/*
 * Keeps one in-memory trip session: the current trip, its progress snapshot, the step list built
 * from it, rider lists keyed by waypoint index, per-rider contact states and the location tracker.
 * Callers feed it through update or setTripAndProgress, which set the trip first, so the tracker's
 * request interval follows the new state, and then the progress, so onProgressChanged can compare
 * the old and new step indexes and prune the rider maps. Getters derive the current waypoint, its
 * location and its UI data from the progress's next element. Only the two tracking methods take
 * the object's lock.
 */
package app.trip.state

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.RiderHelper
import app.config4.ContactState
import app.extensions.doubleOrZero
import app.extensions.intOrDefault
import app.extensions.intOrZero
import app.extensions2.isToday
import app.extensions2.removeKeysInRange
import app.resources.LocalStore
import app.trip.NavigationManager
import app.trip.model.WaypointUiState
import app.trip.state2.TripStateFormatter
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.tripInProgress.tracking.LocationTrackingHelper
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import extensions.getDriverApp
import kotlin.math.abs
import org.joda.time.DateTime
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.client.data.User
import us.cylevik.client.data.Waypoint
import us.cylevik.client.util.DeviceInfo
import us.cylevik.common.map.MapHelper

object TripStateManager {
    private var enabled = true
    private var trackingPaused = false
    // last seen updatedAt value of the current trip
    private var updatedAtMillis: Long? = null

    var currentTrip: Trip? = null
        @JvmName("getCurrentTripValue") get
        private set
    var startTime: DateTime? = null
        @JvmName("getStartTimeValue") get
        private set
    var progress: TripProgress? = null
        @JvmName("getProgressValue") get
        private set
    var elements: List<NextElement>? = null
        @JvmName("getElementsValue") get
        private set

    /**
     * Volatile because startLocationTracking and stopLocationTracking write it under the lock,
     * while the getters read it without the lock.
     */
    @Volatile
    private var locationTracker: LocationTrackingHelper? = null
    var scheduledStart: DateTime? = null
        @JvmName("getScheduledStartValue") get
        private set
    private var timeZoneName: String? = null
    var tripId: Int? = null
        @JvmName("getTripIdValue") get
        private set
    /**
     * These maps are keyed by waypoint index and pruned by onProgressChanged, and getPickupRiders
     * and getOnboardRiders hand out the live maps, so callers' edits land here directly.
     */
    private var pickupRiders: MutableMap<Int, MutableList<SimpleRider>> = mutableMapOf()
    private var dropoffRiders: MutableMap<Int, List<SimpleRider>> = mutableMapOf()
    private var onboardRiders: MutableMap<Int, MutableList<SimpleRider>> = mutableMapOf()
    /**
     * Keyed by stateKey, so a second putState with the same trip, step and user replaces the
     * earlier state.
     */
    private val statesByKey: MutableMap<String, ContactState> = mutableMapOf()

    /**
     * Writable backing for state; getMutableState exposes it so callers can post events.
     */
    private val mutableState = MutableLiveData<TripStateEvent>()
    val state: LiveData<TripStateEvent> = mutableState

    /**
     * Does nothing when either snapshot or its next element is null, or when the step index is
     * unchanged. Example: step 3 to 1 or 3 to 5 clears all three maps; step 3 to 4 with waypoint
     * index 1 and a pickup map of size 3 removes keys 1 and 2 through the range 1 until 3.
     */
    private fun onProgressChanged(previousProgress: TripProgress?, newProgress: TripProgress?) {
        val prevNextElement = previousProgress?.nextElement ?: return
        val prevStepIndex: Int = prevNextElement.stepIndex

        val nextElement = newProgress?.nextElement ?: return
        val stepIndex: Int = nextElement.stepIndex

        if (prevStepIndex == stepIndex) {
            // we're still on the same step so we don't need to do anything
            return
        }

        val isBackwardStep = stepIndex < prevStepIndex
        // A backward move by one is already caught by isBackwardStep, so only a forward move by
        // exactly one reaches the else branch.
        val isStepDiff = abs(prevStepIndex - stepIndex) >= 2
        val isForwardStep = stepIndex - prevStepIndex == 1
        val waypointIndex = nextElement.waypointIndexOf

        if (isBackwardStep || isStepDiff) {
            // when moving backward or jumping by two or more steps, clear all of the rider maps
            pickupRiders.clear()
            dropoffRiders.clear()
            onboardRiders.clear()
        } else if (isForwardStep && waypointIndex >= 0) {
            pickupRiders.removeKeysInRange(waypointIndex until pickupRiders.size)
            dropoffRiders.removeKeysInRange(waypointIndex until dropoffRiders.size)
            onboardRiders.removeKeysInRange(waypointIndex until onboardRiders.size)
        }
    }

    /**
     * The tracker is stopped and dropped under the lock; when the context or its driver app is
     * null the method returns at that point without reinitializing the navigator.
     */
    @JvmStatic
    fun stopLocationTracking(context: Context?) {
        // stop refreshing the current location
        synchronized(this) {
            locationTracker?.stopTracking2()
            locationTracker = null
        }
        NavigationManager.initNavigator(context?.getDriverApp() ?: return)
    }

    /**
     * A non-null trip must carry a state, or the !! throws NullPointerException; without a tracker
     * only the log line runs.
     */
    private fun notifyTripUpdated(trip: Trip?) {
        if (trip == null) return
        val state: TripState = trip.state!!
        AppLogger.logTripUpdates("TripStateManager.tripUpdated() - state = $state, ID = ${trip.id}")
        // adjust the location request interval to the trip state
        locationTracker?.updateLocationRequestIntervalIfNecessary2(state)
    }

    /**
     * The old progress must reach onProgressChanged before the field is overwritten, or the step
     * comparison would see the new value twice.
     */
    fun setProgress(progress: TripProgress?) {
        onProgressChanged(this.progress, progress)
        this.progress = progress
    }

    fun setTrip(trip: Trip?) {
        this.currentTrip = trip
        notifyTripUpdated(trip)
    }

    /**
     * Scheduled start is the planned start minus the region's maximum check-in minutes, 90 when
     * none is given. Example: planned 14:00 gives 12:30; it is stored, with the zone and id, when
     * it is null, passes isToday for the trip's zone, or is not yet past, while an earlier day's
     * 12:30 leaves all three fields as they were.
     */
    fun <T : TripListing?> updatePlannedStart(trip: T, context: Context?) {
        if (trip == null) return
        val driver: User? = AppPreferences.getDriver(context)
        val checkInWindow: CheckinWindow? = driver?.region?.checkinWindow
        val windowMinutes: Int = checkInWindow?.maximumMinutes.intOrDefault(90)
        val sch = trip.plannedStartsAt?.minusMinutes(windowMinutes)
        if (sch == null || sch.isToday(trip.timeZoneName) || !sch.isBeforeNow) {
            scheduledStart = sch
            timeZoneName = trip.timeZoneName
            tripId = trip.id
        }
    }

    /**
     * A null argument skips its part, and the step list is rebuilt only when a new progress
     * arrives.
     */
    fun update(newProgress: TripProgress?, trip: Trip?) {
        if (trip != null) {
            setTrip(trip)
        }
        if (newProgress != null) {
            setProgress(newProgress)
            elements = TripStateFormatter.buildProgressSteps(newProgress)
        }

    }

    /**
     * Unlike update, nulls pass straight through, and the step list is built from the progress
     * just stored.
     */
    fun setTripAndProgress(trip: Trip?, currentStep: Int) {
        setTrip(trip)
        setProgress(TripStateFormatter.buildState(trip, currentStep))
        elements = TripStateFormatter.buildProgressSteps(progress)
    }

    /**
     * Reuses an existing tracker and creates one only when none is held; a null trip falls back to
     * the last trip in LocalStore before tracking starts.
     */
    @Synchronized
    fun startLocationTracking(trip: Trip?, context: Context?): LocationTrackingHelper? {
        if (locationTracker == null) {
            locationTracker = LocationTrackingHelper(context)
            GallevoUtility.logGallevoError("startLocationTracking() - created new LocationTrackingHelper, powerSaveModeOn = ${DeviceInfo.isPowerSaveEnabled(context)}")
        }
        GallevoUtility.logGallevoError("TripStateManager.startLocationTracking() - locationTrackingHelper = $locationTracker, trip = $trip")
        val t = trip ?: LocalStore.loadLastTrip(context)
        locationTracker?.startTracking2(t)

        return locationTracker
    }

    /**
     * True when no trip or no progress is held; otherwise false when either timestamp is missing.
     * Example: trip updatedAt 1000 ms against a stored 900 gives true, against a stored 1000 gives
     * false.
     */
    val isTripUpdated: Boolean get() {
        if (currentTrip == null || progress == null) return true
        // updated when the trip's updatedAt differs from the last seen value
        val updatedAt = currentTrip?.updatedAt?.millis ?: return false
        val lastUpdatedAt = updatedAtMillis ?: return false
        return updatedAt != lastUpdatedAt
    }

    fun putState(state: ContactState, id: Int, tripId2: Int, stepIndex: Int) {
        statesByKey.put(stateKey(id, tripId2, stepIndex), state)
    }

    /**
     * Counts distinct rider ids across the three lists at this waypoint against the waypoint's
     * rider count, which is 0 when no UI data exists. Example: pickup ids 4 and 7, onboard id 7,
     * three listed riders gives 2 < 3, so false.
     */
    fun hasAllRiders(waypointIndex: Int): Boolean {
        val pickupList: List<SimpleRider>? = pickupRiders[waypointIndex]?.toList()
        val dropoffList: List<SimpleRider>? = dropoffRiders[waypointIndex]?.toList()
        val onboardList: List<SimpleRider>? = onboardRiders[waypointIndex]?.toList()
        val allRiders = mutableSetOf<Int>()
        pickupList?.forEach { allRiders.add(it.id) }
        dropoffList?.forEach { allRiders.add(it.id) }
        onboardList?.forEach { allRiders.add(it.id) }
        val wayData = progress?.waypointIndexMap?.get(waypointIndex)
        return allRiders.size >= wayData?.riders?.size.intOrZero
    }

    /**
     * The third argument fills the same key slot as putState's stepIndex, so a lookup matches only
     * when callers pass the same number for both.
     */
    fun getState(riderId: Int, tripId: Int, waypointIndex: Int): ContactState? {
        return statesByKey[stateKey(riderId, tripId, waypointIndex)]
    }

    fun isWaypointArrived(waypointId: Int): Boolean {
        val waypointArrivedAt = currentTrip?.waypoints?.firstOrNull { it.id == waypointId }?.actualArrivesAt
        return waypointArrivedAt != null
    }

    /**
     * With no progress this uses waypoint 0; a non-waypoint next element gives -1, which getOrNull
     * turns into null.
     */
    val currentLocation: Location?
        get() {
            val stepIndex = progress?.nextElement?.waypointIndexOf ?: 0
            return getWaypointLocation(stepIndex)
        }

    /**
     * Throws when getRouteWaypoints returns null because of the !!; an index outside the list or a
     * waypoint without a location gives null, and the coordinates go through doubleOrZero.
     */
    fun getWaypointLocation(waypointIndex: Int): Location? {
        val waypoint = RiderHelper.getRouteWaypoints(currentTrip)!!.getOrNull(waypointIndex) ?: return null
        val waypointLoc = waypoint.location
        if (waypointLoc != null) {
            val loc = Location("trip")
            loc.latitude = waypointLoc.lat.doubleOrZero()
            loc.longitude = waypointLoc.lng.doubleOrZero()
            return loc
        }
        return null
    }

    /**
     * A non-waypoint next element looks up key -1 in the map.
     */
    val currentWaypointData: WaypointUiState?
        get() {
            val stepIndex = progress?.nextElement?.waypointIndexOf ?: 0
            return progress?.waypointIndexMap?.get(stepIndex)
        }

    val currentWaypoint: Waypoint?
        get() {
            val stepIndex = progress?.nextElement?.waypointIndexOf ?: 0
            return RiderHelper.getRouteWaypoints(currentTrip)!!.getOrNull(stepIndex)
        }

    /**
     * Sets the state in place without notifyTripUpdated, so the tracker's request interval is not
     * adjusted here.
     */
    @JvmStatic
    fun updateTripState(tripState: TripState?) {
        if (tripState == null) return
        currentTrip?.state = tripState
    }

    @JvmStatic
    fun currentTripId(): Int? {
        return currentTrip?.id
    }

    /**
     * Example: trip 12, step 3, user 45 gives "12_3_45".
     */
    private fun stateKey(userId: Int, tripId: Int, stepIndex: Int): String {
        return "${tripId}_${stepIndex}_$userId"
    }

    /**
     * A missing progress or a non-waypoint element, which gives -1, both come out as 0.
     */
    val currentStepIndex: Int
        get() = progress?.nextElement?.waypointIndexOf.intOrZero.coerceAtLeast(0)

    /**
     * False when there is no waypoint data or when pickUpWaypoint is null or false.
     */
    val isCurrentWaypointReady: Boolean
        get() = (this.currentWaypointData?.pickUpWaypoint == true)

    fun setElements(elements: List<NextElement>?) {
        this.elements = elements
    }

    fun setStartTime(startTime: DateTime?) {
        this.startTime = startTime
    }

    fun setScheduledStart(scheduledStart: DateTime?) {
        this.scheduledStart = scheduledStart
    }

    fun setTripId(tripId: Int?) {
        this.tripId = tripId
    }

    fun setTimeZoneName(timeZoneName: String?) {
        this.timeZoneName = timeZoneName
    }

    fun setTrackingPaused(trackingPaused: Boolean) {
        this.trackingPaused = trackingPaused
    }

    fun setEnabled(isEnabled: Boolean) {
        TripStateManager.enabled = isEnabled
    }

    fun isLocationTrackingOn(): Boolean {
        return locationTracker?.isTrackingStarted ?: false
    }

    /**
     * Forgets the held trip, its progress and the riders' states; location tracking is left to
     * the caller.
     */
    fun resetState(context: Context?) {
        currentTrip = null
        progress = null
        elements = null
        startTime = null
        scheduledStart = null
        timeZoneName = null
        tripId = null
        updatedAtMillis = null
        pickupRiders.clear()
        dropoffRiders.clear()
        onboardRiders.clear()
        clearStates()
    }

    fun clearStates() {
        statesByKey.clear()
    }

    /**
     * Returns the map's live values view, so later puts and clears show through it.
     */
    fun getStates(): Collection<ContactState> {
        return statesByKey.values
    }

    fun getPickupRiders(): MutableMap<Int, MutableList<SimpleRider>> {
        return pickupRiders
    }

    fun getOnboardRiders(): MutableMap<Int, MutableList<SimpleRider>> {
        return onboardRiders
    }

    fun getElements(): List<NextElement>? {
        return elements
    }

    fun getProgress(): TripProgress? {
        return progress
    }

    fun getStartTime(): DateTime? {
        return startTime
    }

    /**
     * Prefers the tracker's last fix and asks MapHelper only when no tracker or no fix is held.
     */
    fun getLastKnownLocation(context: Context?): Location? {
        val location: Location? = locationTracker?.lastLocation
        return if (location != null) {
            location
        } else {
            MapHelper.findCurrentLocation(context)
        }
    }

    fun getCurrentTrip(): Trip? {
        return currentTrip
    }

    fun getLocationTracker(): LocationTrackingHelper? {
        return locationTracker
    }

    fun getScheduledStart(): DateTime? {
        return scheduledStart
    }

    fun getTripId(): Int? {
        return tripId
    }

    fun isTrackingPaused(): Boolean {
        return trackingPaused
    }

    fun getTripUuid(): String? {
        return currentTrip?.uuid
    }

    fun isEnabled(): Boolean {
        return TripStateManager.enabled
    }

    /**
     * Besides resetState, this is the only writer of the value that isTripUpdated compares with
     * the trip's updatedAt.
     */
    @JvmStatic
    fun setUpdatedAtMillis(updatedAtMillis: Long?) {
        this.updatedAtMillis = updatedAtMillis
    }

    fun getMutableState(): MutableLiveData<TripStateEvent> {
        return mutableState
    }
}
