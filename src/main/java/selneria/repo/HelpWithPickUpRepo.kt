/*
 * Supports a pickup-waiting flow by reading the current waypoint, tracking contact state for each
 * rider, and calling the driver API to log contact attempts, fetch contacts, remove riders and
 * refresh the trip. Contact states live in TripStateManager, keyed by rider, active trip id and
 * the index from getCurrentTripId. Waypoint lookups read ActiveTripHolder's trip when in-ride UX
 * v2 is enabled, and TripStateManager otherwise.
 */
package selneria.repo

import app.trip.TripStateManager as ActiveTripHolder
import app.trip.ActiveTripState
import app.trip.TripIntents as InRideUxFeature
import app.trip.TripWaypoints
import android.content.Context
import app.rest.DriverApi
import com.teltanix.driver.R
import com.teltanix.driver.util.TripIdLogger
import app.config4.ContactState
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.assets.DateTimeUtils
import app.subscribers.EventSubscriber
import app.extensions.formatDuration
import app.extensions.intOrZero
import org.joda.time.DateTime
import app.resources.LocalStore
import app.trip.state.TripStateManager
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint
import us.cylevik.client.request.noShow.CommunicationAttemptRequest
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.request.noShow.RemovalType
import us.cylevik.client.request.noShow.RemovePassengersRequest
import us.cylevik.client.response.NoShowContactsResponse
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.util.SortOrder
import app.users.UserLoader

class HelpWithPickUpRepo(
		private val res: ResourceFormatter,
		private val commonPrefsDataSource: DriverHomeInfo,
		private val apiServiceV1: DriverApi,
		private val context: Context
) : UserLoader {

	/**
	 * Minutes added to the later arrival time when a waypoint has no explicit no-show deadline.
	 */
	private val noShowWindowMinutes: Int = 15

	/**
	 * Uses the same key as saveState (rider, active trip id or 0, current index from
	 * getCurrentTripId), so the two must stay aligned or saved states won't be found. A rider with
	 * no saved state has had neither an SMS nor a call.
	 */
	override fun loadUser(userId: Int): ContactState {
		val tripId = findActiveTripId().intOrZero()
		val index = getCurrentTripId()
		return TripStateManager.getState(userId, tripId, index)
			?: ContactState(userId = userId, tripId = tripId, waypointIndex = index)
	}


	/**
	 * A missing driver or trip id is sent as 0, and runCatching discards any exception from the
	 * logging call.
	 */
	suspend fun communicationAttempted(medium: CommunicationSource, recipientId: Int, maskedPhoneNumber: String) {
		val driverId: Int = commonPrefsDataSource.getResourceId().intOrZero()
		val tripId = findActiveTripId().intOrZero()
		val request = CommunicationAttemptRequest(medium, tripId, driverId, recipientId, maskedPhoneNumber)
		runCatching { apiServiceV1.logCommunicationAttempt(request) }
	}

	fun getCurrentWaypoint(): Waypoint? {
		return if (InRideUxFeature.isInRideUxV2Enabled()) {
			val trip = ActiveTripHolder.activeTrip ?: return null
			TripWaypoints.currentWaypointItem(trip)
		} else {
			TripStateManager.currentWaypoint
		}
	}

	/**
	 * Compares against the nullable active trip id directly, so with no active trip, states saved
	 * under trip id 0 are not counted.
	 */
	fun countPendingNoShows(): Int {
		val disabledButtons = TripStateManager.getStates().count {
			it.tripId == findActiveTripId() && it.waypointIndex == getCurrentTripId() && it.isSmsAndCallOccurred()
		}

		return disabledButtons
	}

	/**
	 * Returns null when either arrival time is missing, even if an explicit deadline exists.
	 * Example: estimated 10:05, actual 10:08 and no deadline give 10:23.
	 */
	fun computeNoShowDeadline(): DateTime? {
		val waypoint: Waypoint = getCurrentWaypoint() ?: return null
		val noShowDeadline: DateTime? = waypoint.noShowDeadline
		val estimatedArrivesAt = waypoint.estimatedArrivesAt ?: return null
		val actualArrivesAt = waypoint.actualArrivesAt ?: return null
		// Without an explicit deadline, the later arrival time is offset by the no-show window
		return noShowDeadline ?: maxOf(estimatedArrivesAt, actualArrivesAt).plusMinutes(noShowWindowMinutes)
	}

	/**
	 * With no active trip this returns null without calling the API. Every stored contact state is
	 * cleared once the call returns, even if the response is null; if the call throws, the states
	 * are kept.
	 */
	suspend fun removeNoShowPassengers(riderId: Int, type: RemovalType = RemovalType.NO_SHOW): TripResponse? {
		val tripId: Int = findActiveTripId() ?: return null
		val request = RemovePassengersRequest(type, riderId)
		return apiServiceV1.removeRider(tripId, request).also {
			TripStateManager.clearStates()
		}
	}

	fun formatString(resId: Int, vararg args: Any) = res.getString(resId, *args)

	fun saveState(riderId: Int, state: ContactState) {
		TripStateManager.putState(state, riderId, findActiveTripId().intOrZero(), getCurrentTripId())
	}

	/**
	 * Picks the first trip from an ascending list of waiting or in-progress trips. When there is
	 * none, it logs the miss, still fetches trip 0, and sets whatever comes back, possibly null.
	 */
	suspend fun updateCurrentTrip(): Int {
		val tripsResponse: TripsResponse? = apiServiceV1.getTrips(SortOrder.ASCENDING, arrayOf(TripState.WAITING, TripState.IN_PROGRESS))
		val tripListing = tripsResponse?.trips?.getOrNull(0)
		val tripId = tripListing?.id.intOrZero()
		if (tripId == 0) TripIdLogger.logNoInProgressTrip()
		val tripResponse = apiServiceV1.getTrip(tripId)
		TripStateManager.setTrip(tripResponse?.trip)
		return tripId
	}

	/**
	 * The setup is logged even for a null trip. A non-null trip is stored in TripStateManager with
	 * a silver-grey colour, set as the active trip and saved locally.
	 */
	fun markWaiting(trip: Trip?) {
		TripIdLogger.logSetUpWithTrip("HelpWithPickUpRepo", trip?.id.intOrZero())
		if (trip == null) return
		val colorRemaining: Int = res.getColor(R.color.silver_grey)
		TripStateManager.setTripAndProgress(trip, colorRemaining)
		ActiveTripHolder.activeTrip = trip
		LocalStore.saveLastTrip(trip, context)
	}

	/**
	 * Each unit abbreviation gets a leading space, and the duration fills the wait_for_time
	 * string.
	 */
	fun formatWaitingTime(millisRemaining: Long): String {
		return DateTimeUtils.formatDuration(
				millisRemaining,
				" " + formatString(R.string.hour_abbreviation),
				" " + formatString(R.string.minute_abbreviation),
				" " + formatString(R.string.second_abbreviation)
		).let { formatString(R.string.wait_for_time, it) }
	}

	/**
	 * Under v2, a missing active trip yields index 0.
	 */
	fun getCurrentTripId(): Int = if (InRideUxFeature.isInRideUxV2Enabled()) {
		ActiveTripHolder.activeTrip?.let { TripWaypoints.currentWaypointIndex(it) } ?: 0
	} else {
		TripStateManager.currentStepIndex
	}

	fun formatContinueWithoutRider(millis: Long) = res.getString(R.string.continue_without_rider_in, millis.formatDuration())

	fun findActiveTripId(): Int? = ActiveTripState.currentTripId()

	fun getPickupAddress(): String? = getCurrentWaypoint()?.location?.address

	/**
	 * The three countdown methods act on the same subscriber from getOrCreate(true): start pauses
	 * it, stop resumes it, and setCountdownMillis schedules a resume after the given delay.
	 */
	fun startCountdown() {
		EventSubscriber.getOrCreate(true).pause()
	}

	fun stopCountdown() {
		EventSubscriber.getOrCreate(true).resumeEvents()
	}

	fun setCountdownMillis(millisLeft: Long) {
		EventSubscriber.getOrCreate(true).postDelayedResume(millisLeft)
	}

	suspend fun getNoShowContacts(tripId: Int, riderId: Int): NoShowContactsResponse {
		return apiServiceV1.getNoShowContacts(tripId, riderId)
	}

	fun getActualArrivalTime(): DateTime? {
		val waypoint = getCurrentWaypoint()
		return waypoint?.actualArrivesAt
	}
}
