/*
 * Turns the shared TripStateManager state (the element list and TripProgress) into step items, a
 * map overview, status text and a leave-by flag, and publishes them through LiveData. A trip
 * enters through setupWithTrip, which first drops a different previous trip. It then either
 * fetches a fresh copy from TripRepository (refreshAndSetupWithTrip, then applyTripState) or
 * applies the given trip at once (setupWithElementIndex). Both paths write to the manager before
 * rebuilding the UI, then save the trip to LocalStore, subscribe to trip changes once per instance
 * and may start location tracking. handleExternalTripChanges reacts to pushed updates, and the
 * leave-by refresh is throttled by lastLeaveByUpdateMillis and patches a single item through
 * _elementUpdates.
 */
package app.quaradex

import android.app.Application
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.TextHelper
import app.extensions.intOrZero
import app.extensions2.boldSubstring
import app.extensions2.genderLabelRes
import app.extensions2.getPluralString
import app.extensions2.isBlankText
import app.extensions2.maxCheckinMinutes
import app.extensions2.minCheckinMinutes
import app.extensions2.nullIfEmpty
import app.extensions2.toLowerCaseDefault
import app.resources.LocalStore
import app.rider.info.RiderInfo
import app.subscribers.EventSubscriber
import app.trip.state2.TripStateFormatter
import app.trip.model.TripPhase
import app.trip.model.WaypointUiState
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import app.sellerio.TripStepItem
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.TripIdLogger
import com.teltanix.driver.util.GallevoUtility
import extensions.getDriverApp
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import rider.tags.RiderTagBuilder
import trip.repository.TripRepository
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.map.MapOverview

/**
 * ViewModel for Trip Overview.
 *
 * Derives elements and map overview from TripStateManager.
 */
class TripOverviewViewModel(application: Application) : ErrorHandlingViewModel(application) {
    // Trip elements - derived from TripStateManager.elements
    private val elements = MutableLiveData<List<TripStepItem>>()

    /** Updates to a single item in the list. */
    private val _elementUpdates = MutableLiveData<Pair<Int, TripStepItem>>()

    // Map overview - derived from TripStateManager.progress.mapOverview
    private val _mapOverview = MutableLiveData<MapOverview>()

    /** Next-step status text. */
    private val _statusText = MutableLiveData<String>()

    /** Whether the leave-by time is available. */
    private val _actionEnabled = MutableLiveData<Boolean>()

    /** Step index of the current element. */
    private val _currentElementIndex = MutableLiveData<Int>()

    /** Emits when the trip went back to an unclaimed or claimed state. */
    private val _tripCanceled = MutableLiveData<Boolean>()

    /** Emits the trip once it has ended. */
    private val _completedTrip = MutableLiveData<Trip>()

    // last leave-by update time
    private var lastLeaveByUpdateMillis: Long? = null
    /**
     * Minimum gap between leave-by fetches, 300,000 ms (five minutes); shouldRefreshLeaveBy
     * compares it with the time elapsed since lastLeaveByUpdateMillis.
     */
    private val leaveByRefreshIntervalMillis: Long = 300_000

    /**
     * Written from the coroutine in updateLeaveByIfNecessary and read from other threads; it holds
     * the success flag of the last leave-by fetch, and only this class can set it.
     */
    @Volatile
    var refreshing = false
        private set

    /**
     * Holds the latest location passed to updateLocation and is exposed read-only as
     * locationLiveData.
     */
    private val currentLocation = MutableLiveData<Location>()
    val locationLiveData: LiveData<Location> = currentLocation

    /**
     * Reads shared formatter state, and its result is what _actionEnabled is set to after each
     * setup or refresh.
     */
    fun isLeaveByAvailable() = TripStateFormatter.isLeaveByAvailable()
    fun getActiveTrip(): Trip? = TripStateManager.currentTrip

    /**
     * Resolved once at construction from the driver app's resources.
     */
    private var silverGreyColor: Int? = ContextCompat.getColor(getDriverApp(), R.color.silver_grey)

    /**
     * The text is derived from the current TripStateManager state, so it should be read only after
     * the manager has been updated.
     */
    fun getStatusMessage(): String {
        return TripStateFormatter.getCurrentNextStepText(getDriverApp())
    }

    /**
     * Null when AppPreferences has no stored driver or the driver has no region.
     */
    fun getUserRegion(): Region? = AppPreferences.getDriver(getDriverApp())?.region

    /**
     * Returns the position of the first FirstStep in the manager's element list, or -1 when the
     * list is null or holds no FirstStep; updateLeaveByIfNecessary uses this position as the row
     * to replace.
     */
    private fun indexOfCurrentElement(): Int {
        val elements = TripStateManager.elements ?: return -1
        return elements.indexOfFirst { it is NextElement.FirstStep }
    }

    /**
     * Starts location tracking once the trip has started and moved past its first step.
     */
    private fun startTrackingIfNecessary(trip: Trip?) {
        AppLogger.logLocationTracking("TripOverviewViewModel.startTrackingIfNecessary() - trip = $trip")
        // A null argument falls back on the trip the manager already holds.
        val tripObj = trip ?: TripStateManager.currentTrip

        if (tripObj == null) {
            AppLogger.logLocationTracking("TripOverviewViewModel.startTrackingIfNecessary() - tripObj was null!")
            return
        }
        // Without progress or a next element there is no step index to check, so tracking is left
        // as it is.
        val state = TripStateManager.progress ?: return
        val nextElement = state.nextElement ?: return

        // Example: on a started trip, a next element with stepIndex 0 starts nothing, while
        // stepIndex 1 or higher starts tracking through the manager.
        if (nextElement.stepIndex >= 1 && tripObj.wasStarted()) {
            TaggedLogger.logWarning("TripOverviewViewModel.startTrackingIfNecessary().startLocationTracking()")
            TripStateManager.startLocationTracking(tripObj, getDriverApp())
        }
    }

    /**
     * Record trip ID once established in this object's lifecycle.
     */
    private var tripIdSent = false

    /**
     * Subscribes only once per view model instance, and the flag flips only when the trip has an
     * id, so a null trip or id leaves the subscription open for a later call.
     */
    private fun reportTripIdOnce(trip: Trip?) {
        if (tripIdSent) {
            return
        }
        // The id is converted to Int and then back to a string, so the subscription key is the
        // integer form of the id.
        trip?.id?.toInt()?.let { id ->
            EventSubscriber.getOrCreate(true).subscribeToTripChanges(
                id.toString(),
                getDriverApp()
            )
            tripIdSent = true // we've already sent this trip ID at least once, no need to repeat
        }
    }

    /**
     * Publishes elements, map overview and current step from [TripStateManager],
     * or reports an error if they are missing.
     */
    private fun validateAndUpdateUi() {
        // Both values come from shared manager state, so they reflect whatever the last setup or
        // update wrote.
        val elements = TripStateManager.elements
        val state = TripStateManager.progress
        // Either value missing is treated as fatal for the screen: an error message is posted and
        // the screen is dismissed through the base class's LiveData.
        if (elements == null || state == null) {
            AppLogger.logTripUpdates("TripOverviewViewModel.validateAndUpdateUi() - invalid trip state/element")
            mutableMessage.value = "Invalid trip element"
            mutableDismissed.value = true
            return
        }
        // The whole list is rebuilt and replaced here, unlike the single-row patch sent from
        // updateLeaveByIfNecessary.
        this.elements.value = buildElementItems(elements, state)
        this._mapOverview.value = state.mapOverview
        // The next element's step index goes through intOrZero, which also accepts the null case
        // when there is no next element.
        this._currentElementIndex.value = state.nextElement?.stepIndex.intOrZero
    }

    /**
     * Acts only when the manager already holds a trip id and the incoming trip has a different
     * non-null id; for example, held 12 and incoming 15 clears the state, while incoming 12 or a
     * null trip keeps it.
     */
    private fun clearOldTripIfNecessary(trip: Trip?) {
        if (TripStateManager.getTripId() != null && trip?.id != null && trip.id != TripStateManager.getTripId()) {
            // stop tracking the previous trip, we're moving to a new trip
            TripStateManager.stopLocationTracking(getDriverApp())
            TripIdLogger.logTripCleared(trip.id.intOrZero)
            // Clearing both the trip and the elements means later reads of TripStateManager see no
            // data from the old trip before the new setup fills them in.
            TripStateManager.setTrip(null)
            TripStateManager.setElements(null)

            AppLogger.logLocationTracking(
                "clearOldTripIfNecessary() - previous trip tracking started"
            )
        }
    }

    /**
     * Builds the string "approx <time>" with two text appearances; by position, the first style
     * applies to %1 (the approx label) and the second to %2 (the time).
     */
    private fun formatApproxTime(time: String): CharSequence {
        return TextHelper.formatWithTextAppearance(
            getDriverApp(), "%1 %2", arrayOf(
                getString(R.string.approx),
                time
            ), intArrayOf(
                R.style.Body_XXSM_MineShaft_Centra2,
                R.style.Body_SM_MineShaftBlue_Centra2
            )
        )
    }

    /**
     * Produces one RiderInfo per rider, and the result goes through nullIfEmpty to match the
     * nullable return type.
     */
    private fun buildRiderItems(riders: List<SimpleRider>): List<RiderInfo>? {
        return riders.map { rider ->
            val genderText = getString(rider.gender.genderLabelRes())
            // The number formatted into age_number is DateTimeUtils.daysFromToday applied to the
            // rider's birthday.
            val ageText = getFormattedString(R.string.age_number, DateTimeUtils.daysFromToday(rider.birthday))
            // The description joins the gender and age texts with a bullet character.
            RiderInfo(
                name = rider.displayName,
                description = "$genderText \u2022 $ageText",
                tags = RiderTagBuilder.buildTags(
                    rider.isNeedsBooster,
                    rider.isMaySitInFrontSeat,
                    rider.isMustBeMet,
                    getDriverApp()
                )
            )
        }.nullIfEmpty()
    }

    // check if the passed trip is invalid, and take necessary action
    private fun handleInvalidTrip(trip: Trip?): Boolean {
        // Returns true after posting an error and dismissing the screen, so callers must stop as
        // soon as it returns true.
        if (trip == null || trip.id == null) {
            AppLogger.logTripUpdates("handledInvalidTrip() - trip ID was null")
            mutableMessage.value = "Invalid trip ID"
            mutableDismissed.value = true
            return true
        }
        return false
    }

    /**
     * Retrieve an updated representation of the given trip, and restart tracking.
     * Updates the UI.
     */
    private fun refreshAndSetupWithTrip(trip: Trip?) {
        // After this guard the trip and its id are non-null, which the forced unwrap inside the
        // coroutine relies on.
        if (handleInvalidTrip(trip)) return

        // Busy stays true until the fetch and applyTripState have both finished inside the
        // coroutine.
        mutableBusy.value = true
        // The coroutine runs on viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            AppLogger.logTripUpdates("TripOverviewViewModel.refreshAndSetupWithTrip() - trip ID = ${trip?.id}")
            // launch background request to API
            val updateTrip = TripRepository.fetchTrip(trip?.id!!, TripStateManager.progress)

            // The fetch result carries both the new progress and the response trip; the trip is
            // null when there is no response, and it is passed on unchanged.
            applyTripState(updateTrip.state, updateTrip.response?.trip)

            // hide progress
            mutableBusy.value = false
        }
    }

    /**
     * Order matters here: the manager is updated first so that the UI, status text and leave-by
     * flag all read the new state, and subscription and tracking come afterwards.
     */
    private fun applyTripState(state: TripProgress?, trip: Trip?) {
        // server has responded.  Update trip
        TripIdLogger.logSetUpWithState(trip?.id.intOrZero)
        TripStateManager.update(state, trip)

        validateAndUpdateUi()
        _statusText.value = getStatusMessage()
        _actionEnabled.value = isLeaveByAvailable()

        // start tracking after trip has been refreshed
        reportTripIdOnce(trip)
        startTrackingIfNecessary(trip)

        // The refreshed trip is saved so it can be restored later.
        LocalStore.saveLastTrip(trip, getDriverApp())
    }

    /**
     * Initializes the UI with the given trip, and starts tracking if necessary.
     */
    private fun setupWithElementIndex(trip: Trip?, elementIndex: Int) {
        // This log runs before validation, so an invalid trip is also logged, with its id passed
        // through intOrZero.
        TripIdLogger.logSetUpWithTrip("TripOverviewViewModel", trip?.id.intOrZero)

        // check if the passed trip was invalid and game over if necessary
        if (handleInvalidTrip(trip)) {
            return
        }
        // prefer the current trip if the passed one is stale
        val tripToUse = if (isStaleTrip(trip)) {
                TripStateManager.currentTrip
            } else {
                trip
            }
        // The trip and its element index go into the manager before validateAndUpdateUi reads
        // them.
        TripStateManager.setTripAndProgress(tripToUse, elementIndex)
        validateAndUpdateUi()
        _statusText.value = getStatusMessage()
        _actionEnabled.value = isLeaveByAvailable()

        // store this so we can restore it later if necessary
        LocalStore.saveLastTrip(trip, getDriverApp())

        // we have a tripId and lifecycle, start tracking
        reportTripIdOnce(trip)
        // The tracking check uses the trip that was chosen, while saving and subscribing above use
        // the trip that was passed in.
        startTrackingIfNecessary(tripToUse)
    }

    /**
     * Defaults to the manager's current trip; a null trip gives false because a null state is not
     * in the list.
     */
    fun isTripFinished(trip: Trip? = getActiveTrip())
        = trip?.state in listOf(TripState.COMPLETE, TripState.CANCELED)

    // check if the desired NextElement is in the past, present or future relative to currentStep
    fun elementTimeStatus(targetElement: NextElement, currentElement: NextElement)
            = when {
        // Only step indexes are compared: with current step 3, a target of 2 is PAST, 4 is FUTURE
        // and 3 is CURRENT.
        targetElement.stepIndex < currentElement.stepIndex -> TripPhase.PAST
        targetElement.stepIndex > currentElement.stepIndex -> TripPhase.FUTURE
        else -> TripPhase.CURRENT
    }

    fun buildCheckInItem(
        element: NextElement.StartStep,
        region: Region?,
        state: TripProgress
    ): TripStepItem {
        // trip starts (check-in)
        val title = getString(R.string.check_in_lc)

        val minCheckinMinutes = region.minCheckinMinutes()
        val maxCheckinMinutes = region.maxCheckinMinutes()
        // Example: with a planned start of 10:00, a minimum of 30 and a maximum of 60, the time
        // shown is by 9:30 and the item says available at 9:00.
        val startsAtTime = state.plannedStartAt?.minusMinutes(minCheckinMinutes)
        val willBeAvailableAtTime = state.plannedStartAt?.minusMinutes(maxCheckinMinutes)
        val tz = state.timeZoneName
        // Both times are formatted in the trip's time zone and lowercased before they go into the
        // strings.
        val description = getDriverApp().getString(
            R.string.by_time,
            TripStateFormatter.formatTime(startsAtTime, tz).toLowerCaseDefault()
        )
        val additionalDescription = getDriverApp().getString(
            R.string.will_be_available_at,
            TripStateFormatter.formatTime(willBeAvailableAtTime, tz).toLowerCaseDefault()
        )
        val timeStatus = elementTimeStatus(element, state.nextElement)
        // The completed text exists only once an actual check-in time has been recorded.
        val completedDescription = state.actualCheckedInAt?.let {
            getFormattedString(
                R.string.completed_at_time,
                DateTimeUtils.timeText(it, state.timeZoneName)
            )
        }

        return TripStepItem(
            header = title,
            rideInfo = additionalDescription,
            stepState = timeStatus,
            time = description,
            completedDescription = completedDescription
        )
    }

    fun buildDriveToItem(
        tripWaypoint: WaypointUiState,
        element: NextElement,
        state: TripProgress
    ): TripStepItem {
        // drive to the trip location a.k.a trip waypoint (waypoint)
        val title = if (tripWaypoint.pickUpWaypoint) getString(R.string.drive_to_pickup)
        else getString(R.string.drive_to_dropoff)
        val locationName = tripWaypoint.location.name
        val address = tripWaypoint.location.fullAddress
        // The street line joins, with a space, the address with its trailing zip segment stripped
        // and the digits AddressParser matches in it.
        val streetAddr = "${AddressParser.stripTrailingZipSegment(address)} ${AddressParser.matchedDigits(address)}"

        // A blank location name shows only the street line; otherwise the name sits on its own
        // first line and is set in bold.
        val description = if (locationName.isBlankText) streetAddr
        else "$locationName\n$streetAddr".boldSubstring(locationName!!)

        // The time shown is the waypoint's estimated arrival, in the trip's time zone.
        val time = TripStateFormatter.formatTime(
            tripWaypoint.estimatedArrivesAt,
            state.timeZoneName
        )
        val timeStatus = elementTimeStatus(element, state.nextElement)
        // For drive-to items, completion is taken from the actual arrival time.
        val completedDescription = tripWaypoint.actualArrivedAt?.let {
            getFormattedString(
                R.string.completed_at_time,
                DateTimeUtils.timeText(it, state.timeZoneName)
            )
        }

        return TripStepItem(
            header = title,
            rideInfo = description,
            stepState = timeStatus,
            time = time,
            completedDescription = completedDescription
        )
    }

    fun buildWaypointItem(
        tripWaypoint: WaypointUiState,
        element: NextElement,
        state: TripProgress
    ): TripStepItem {
        // The plural resource is chosen by rider count and kind, pick-up or drop-off, so 1 and 3
        // riders can get different forms.
        val title = if (tripWaypoint.pickUpWaypoint)
            getDriverApp().getPluralString(
                R.plurals.pick_up_num_riders,
                tripWaypoint.riders.size
            ) else getDriverApp().getPluralString(
            R.plurals.drop_off_num_riders,
            tripWaypoint.riders.size
        )
        val description = tripWaypoint.riders.joinToString { it.fullName }
        // Pick-ups show every rider tag, while drop-offs show only must-meet warnings.
        val tagsOrWarnings = if (tripWaypoint.pickUpWaypoint) {
            TripStateFormatter.getAllRiderTags(tripWaypoint.riders, getDriverApp())
        } else {
            TripStateFormatter.getMustMeetWarnings(tripWaypoint.riders, getDriverApp())
        }

        val time = TripStateFormatter.formatTime(tripWaypoint.estimatedArrivesAt,
            state.timeZoneName)
        val timeStatus = elementTimeStatus(element, state.nextElement)
        val riderItems = buildRiderItems(tripWaypoint.riders)
        // For waypoint items, completion is taken from the departure time rather than the arrival
        // time used by the drive-to item.
        val completed = tripWaypoint.actualDepartAt?.let {
            getFormattedString(
                R.string.completed_at_time,
                DateTimeUtils.timeText(it, state.timeZoneName)
            )
        }

        return TripStepItem(
            header = title,
            rideInfo = description,
            stepState = timeStatus,
            time = time,
            tags = tagsOrWarnings,
            riderInfoItems = riderItems,
            completedDescription = completed
        )
    }

    fun buildLeaveByItem(
        element: NextElement.FirstStep,
        leaveBy: DateTime?,
        state: TripProgress
    ): TripStepItem {
        // start of the ride (leave-by)
        val readyToStart = leaveBy?.isBefore(DateTime()) ?: false
        val formattedLeaveByTime = TripStateFormatter.formatTime(leaveBy, state.timeZoneName)
        // The approx text appears only when a time is known and the ride is not yet ready;
        // otherwise the time slot is empty.
        val approxTime =
            if (!formattedLeaveByTime.isBlankText && !readyToStart)
                formatApproxTime(formattedLeaveByTime)
            else ""

        val title = getString(R.string.start_the_ride)
        // Case order matters: ready wins first, so a leaveBy five minutes ago shows available now,
        // and a blank formatted time shows estimate unavailable.
        val description = when {
            readyToStart -> getString(R.string.available_now)
            formattedLeaveByTime.isBlankText -> getString(R.string.estimate_unavailable)
            else -> getDriverApp().getString(
                R.string.checked_in_leave_at_time, formattedLeaveByTime
            )
        }
        val timeStatus = elementTimeStatus(element, state.nextElement)
        // Completion is taken from the trip's actual start time.
        val completed = state.actualStartsAt?.let {
            getFormattedString(
                R.string.completed_at_time,
                DateTimeUtils.timeText(it, state.timeZoneName)
            )
        }

        return TripStepItem(
            header = title,
            rideInfo = description,
            stepState = timeStatus,
            time = approxTime,
            completedDescription = completed
        )
    }

    /**
     * Makes the same two updates that follow each setup, for callers that need fresh status
     * without rebuilding the elements.
     */
    fun updateStatusAndActions() {
        _statusText.value = getStatusMessage()
        _actionEnabled.value = isLeaveByAvailable()
    }

    /**
     * The lock on the instance makes the throttle check and the stamp below one step, so two
     * threads cannot both pass the check.
     */
    @Synchronized
    fun updateLeaveByIfNecessary() {
        // A trip id and a last known location are both required; if either is missing the throttle
        // stamp is left untouched.
        val id = TripStateManager.getTripId() ?: return

        val location = TripStateManager.getLastKnownLocation(getDriverApp()) ?: return
        // The stored start time is read before the fetch and sent along with the request.
        val leaveBy = TripStateManager.startTime

        if (shouldRefreshLeaveBy()) {
            // The stamp is set before the request, so calls made during the fetch are throttled
            // too, and it stays set whatever the fetch returns.
            lastLeaveByUpdateMillis = System.currentTimeMillis()

            viewModelScope.launch {
                val updatedLeaveBy = TripRepository.retrieveLeaveByTime(id, location, leaveBy)
                refreshing = updatedLeaveBy.success
                // The new value is stored in the manager so that later full rebuilds through
                // buildElementItems show it.
                TripStateManager.setStartTime(updatedLeaveBy.leaveBy)

                val state = TripStateManager.progress ?: return@launch
                // Only the leave-by item is rebuilt, with a new FirstStep instance whose phase is
                // judged against the current next element.
                val updatedLeaveByItem = buildLeaveByItem(
                    NextElement.FirstStep(),
                    updatedLeaveBy.leaveBy,
                    state
                )
                // Sends an index and item pair so the observer replaces a single row; the index is
                // -1 when no FirstStep exists.
                _elementUpdates.value = Pair(indexOfCurrentElement(), updatedLeaveByItem)
            }
        }
    }

    /**
     * Refreshes the trip elements in the UI (e.g. when trip state changes)
     */
    fun refreshTripElements() {
        // Does nothing when either value is missing, unlike validateAndUpdateUi, which reports an
        // error.
        val elements = TripStateManager.elements ?: return
        val progress = TripStateManager.progress ?: return
        this@TripOverviewViewModel.elements.value = buildElementItems(elements, progress)
    }

    /**
     * Re-publishes the current map overview.
     */
    fun republishMapOverview() {
        // Setting the same value again makes LiveData notify its observers once more; nothing
        // happens while no overview has been published.
        _mapOverview.value?.let {
            _mapOverview.value = it
        }
    }

    /**
     * Maps elements to items in order; the region defaults to the driver's region and is used only
     * by check-in items.
     */
    fun buildElementItems(
        elements: List<NextElement>,
        state: TripProgress,
        region: Region? = getUserRegion()
    ): List<TripStepItem> {
        val result = arrayListOf<TripStepItem>()
        // The start time is read once and shared by every leave-by item in the list.
        val leaveBy = TripStateManager.startTime
        elements.forEach { element ->
            when (element) {
                is NextElement.StartStep -> {
                    result += buildCheckInItem(element, region, state)
                }
                is NextElement.FirstStep -> {
                    result += buildLeaveByItem(element, leaveBy, state)
                }
                is NextElement.WaypointElement -> {
                    // A waypoint element whose index is missing from waypointIndexMap produces no
                    // item, so the result can be shorter than the element list.
                    state.waypointIndexMap[element.waypointIndex]?.let { tripWaypoint ->
                        result += buildDriveToItem(tripWaypoint as WaypointUiState, element, state)
                    }
                }
                is NextElement.WaypointStepElement -> {
                    // Uses the same map lookup, but a step element becomes a pick-up or drop-off
                    // item, whereas a WaypointElement becomes a drive-to item.
                    state.waypointIndexMap[element.waypointIndex]?.let { tripWaypoint ->
                        result += buildWaypointItem(tripWaypoint as WaypointUiState, element, state)
                    }
                }
                is NextElement.UnknownStep -> {}
            }
        }
        // UnknownStep elements add nothing to the result.
        return result
    }

    fun handleExternalTripChanges(trip: Trip, senderId: Int?) {
        // Pushed updates for any other trip are ignored, including when the manager holds no trip
        // id.
        if (trip.id != TripStateManager.getTripId()) {
            return
        }
        GallevoUtility.logGallevoError("handleExternalTripChanges() - trip slug: ${GallevoUtility.getTrackingId(trip)}")
        val state = trip.state
        // State details are logged only when the pushed trip carries a state.
        if (state != null) {
            GallevoUtility.logGallevoInfo("Trip state changed to $state", trip, getDriverApp())
            GallevoUtility.logGallevoError(
                "handleExternalTripChanges() new state = ${state.name} - trip slug: ${GallevoUtility.getTrackingId(trip)}"
            )
        }
        // if trip has ended then stop the tracking
        when (state) {
            // For an ended trip, tracking stops and the trip is sent out through tripLiveData so
            // the completion screen can show.
            TripState.COMPLETE,
            TripState.CANCELED -> {
                TripStateManager.stopLocationTracking(getDriverApp())
                // switch to show the completion screen
                _completedTrip.value = trip
            }

            // A trip back in an unclaimed or claimed state posts an error code, stops tracking and
            // raises the cancel flag.
            TripState.UNCLAIMED,
            TripState.CLAIMED -> {
                // the trip went back to an unclaimed or claimed state
                mutableErrorCode.value = R.string.trip_canceled
                TripStateManager.stopLocationTracking(getDriverApp())
                _tripCanceled.value = true
            }
            else -> {
                // Any other state, including null, re-runs the setup with the pushed trip, which
                // isStaleTrip may swap for the manager's newer copy.
                setupWithElementIndex(trip, silverGreyColor!!)
                // Clearing the stamp removes the five-minute throttle, so the call below can fetch
                // at once if the other checks pass.
                if (state == TripState.CHECKED_IN) {
                    // reset the throttle so the leave-by time is refreshed now
                    lastLeaveByUpdateMillis = null
                    updateLeaveByIfNecessary()
                }
            }
        }
    }

    /**
     * True only when both trips have updatedAt, the manager's current trip has the same id as
     * trip, and lastTrip is strictly newer; for example, 10:05 against 10:07 is stale, while equal
     * times are not.
     */
    fun isStaleTrip(trip: Trip?, lastTrip: Trip? = TripStateManager.currentTrip): Boolean {
        val updatedAt = trip?.updatedAt
        val lastUpdatedAt = lastTrip?.updatedAt
        if (updatedAt != null
            && lastUpdatedAt != null
            && trip != null
            && TripStateManager.currentTrip?.id == trip.id
            && lastUpdatedAt.isAfter(updatedAt)
        ) {
            AppLogger.logTripUpdates("TripOverviewViewModel.isStaleTrip() = true")
            return true
        }
        return false
    }

    fun updateLocation(location: Location) {
        // Uses setValue, so this must be called on the main thread.
        currentLocation.value = location
    }
    /**
     * Initializes the UI with the given trip, and starts tracking if necessary.
     */
    fun setupWithTrip(trip: Trip?, needsRefresh: Boolean) {
        AppLogger.logTripUpdates("TripOverviewViewModel.setupWithTrip() - trip ID = ${trip?.id}, needsRefresh = $needsRefresh")
        // drop the previous trip if this is a different one
        clearOldTripIfNecessary(trip)
        // When true, a fresh trip is fetched asynchronously; when false, the given trip is applied
        // at once.
        if (needsRefresh) {
            refreshAndSetupWithTrip(trip)
        } else {
            setupWithElementIndex(trip, silverGreyColor!!)
        }
    }

    /**
     * Returns true if the leave-by time should be updated.
     */
    fun shouldRefreshLeaveBy(
        state: TripProgress? = TripStateManager.progress,
        region: Region? = getUserRegion()
    ): Boolean {
        // Checks run in this order: throttle, then known location, then start-time window, then
        // current step.
        val now = System.currentTimeMillis()

        val lastUpdate = lastLeaveByUpdateMillis
        // Example: a last update 200,000 ms ago returns false, while 300,000 ms or more, or no
        // stamp at all, moves on to the next check.
        if (lastUpdate != null &&
            (now - lastUpdate) < leaveByRefreshIntervalMillis
        ) {
            return false
        }

        // a known location is required to compute the leave-by time
        if (TripStateManager.getLastKnownLocation(getDriverApp()) == null) {
            return false
        }

        // The window half-width is the region's maximum check-in minutes, or 90 when there is no
        // region or check-in window.
        val maxCheckinMinutes = region?.checkinWindow?.maximumMinutes ?: 90
        // Example: with a maximum of 90 and the time now 12:00, the planned start must fall
        // between 10:30 and 13:30.
        val minCheckinTime = DateTime().minusMinutes(maxCheckinMinutes)

        // require the trip to have a start-time and be within time-window
        return TripStateManager.currentTrip?.plannedStartsAt?.let { startTime ->
            if (startTime.isBefore(minCheckinTime)) return false
            if (startTime.isAfter(DateTime().plusMinutes(maxCheckinMinutes))) return false

            // only refresh leaveBy time at these trip steps
            val currentElement = state?.nextElement
            // Within the window, a refresh happens only before the ride starts: when there is no
            // next element, or it is the check-in or leave-by step; a trip with no planned start
            // returns false.
            currentElement == null ||
                    currentElement is NextElement.FirstStep ||
                    currentElement is NextElement.StartStep
        } ?: false
    }

    fun getCurrentElement() = TripStateManager.progress?.nextElement
    /**
     * Gives 0 when there is no progress or no next element, through intOrZero.
     */
    fun getCurrentElementIndex() = getCurrentElement()?.stepIndex.intOrZero

    /**
     * Sends the current trip through the same LiveData used for completion, and does nothing when
     * no trip is held.
     */
    fun publishCurrentTrip() {
        val trip = TripStateManager.currentTrip ?: return
        _completedTrip.value = trip
    }

    /**
     * Carries the next element's step index as set in validateAndUpdateUi.
     */
    val timeFrameLiveData: LiveData<Int>
        get() = _currentElementIndex

    val actionLiveData: LiveData<Boolean>
        get() = _actionEnabled

    val statusLiveData: LiveData<String>
        get() = _statusText

    val mapOverviewLiveData: LiveData<MapOverview>
        get() = _mapOverview

    /**
     * Emits only from the COMPLETE and CANCELED branch of handleExternalTripChanges and from
     * publishCurrentTrip.
     */
    val tripLiveData: LiveData<Trip>
        get() = _completedTrip

    val tripCanceledLiveData: LiveData<Boolean>
        get() = _tripCanceled

    val elementsLiveData: LiveData<List<TripStepItem>>
        get() = elements

    /**
     * Carries the single-row patches posted by the leave-by refresh, as a row index and its
     * replacement item.
     */
    val elementUpdatesLiveData: LiveData<Pair<Int, TripStepItem>>
        get() = _elementUpdates
}
