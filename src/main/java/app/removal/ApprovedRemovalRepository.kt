/*
 * Supports the caregiver-approved rider removal flow. It reads the current trip and waypoint from
 * ActiveTripState and offers no-show options from driver settings or built-in defaults. It sends
 * the removal request for the current trip, then records an approved trip in both trip state
 * managers and in local storage. Pausing tracking, resuming it and resuming it after a delay all
 * go through the EventSubscriber instance returned by getOrCreate(true).
 */
package app.removal

import android.content.Context
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.resources.LocalStore
import app.resources.SettingsManager
import app.rest.DriverApi
import app.subscribers.EventSubscriber
import app.trip.ActiveTripState
import app.trip.state.TripStateManager
import com.teltanix.driver.R
import com.teltanix.driver.util.TripIdLogger
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.client.request.noShow.RemovalType
import us.cylevik.client.request.noShow.RemovePassengersRequest
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.settings.NoShowOptions
import us.cylevik.client.response.settings.OptionResponse

class ApprovedRemovalRepository(
    private val resDataSource: ResourceFormatter,
    private val apiServiceV1: DriverApi,
    private val context: Context
) {

    /**
     * Yields ActiveTripState's current trip id, not a rider id; submitApprovedRemoval uses it as
     * the trip to act on.
     */
    val pendingRiderId: Int?
        get() = ActiveTripState.currentTripId()

    private val currentWaypoint: Waypoint?
        get() = ActiveTripState.currentWaypoint()

    /**
     * Goes through intOrZero when there is no current waypoint or the waypoint has no id.
     */
    val currentWaypointId: Int
        get() = currentWaypoint?.id.intOrZero()

    /**
     * Options from the server settings take priority; if the driver settings, their settings or
     * the noShow entry is missing, the built-in five authorizers and three reasons are used, each
     * pairing a key with a label.
     */
    fun getNoShowOptions(): NoShowOptions {
        return SettingsManager.getInstance().driverSettings?.settings?.noShow
            ?: NoShowOptions(
                    authorizers = listOf(
                            OptionResponse("caregiver", "Caregiver"),
                            OptionResponse("school", "School"),
                            OptionResponse("organizer", "Organizer"),
                            OptionResponse("other", "Other"),
                            OptionResponse("safe_ride_support", "Safe Ride Support")
                    ),
                    reasons = listOf(
                            OptionResponse("illness", "Illness"),
                            OptionResponse("unknown", "Unknown"),
                            OptionResponse("other", "Other")
                    )
            )
    }

    /**
     * Sends a caregiver-approved [RemovePassengersRequest] for [riderId] on the current trip,
     * returns null when there is no current trip
     */
    suspend fun submitApprovedRemoval(
            riderId: Int,
            authorizerName: String,
            authorizerRole: String,
            reason: String,
            authorizerKey: String,
            reasonKey: String
    ): TripResponse? {
        // The trip id is read once, from pendingRiderId; the request carries both the display
        // texts and the matching authorizer and reason keys.
        return pendingRiderId?.let { tripId ->
            apiServiceV1.removeRider(
                    tripId,
                    RemovePassengersRequest(
                            type = RemovalType.CAREGIVER_APPROVED,
                            riderId = riderId,
                            authorizerDescription = authorizerName,
                            authorizerRole = authorizerRole,
                            additionalDetails = reason,
                            authorizerKey = authorizerKey,
                            reasonKey = reasonKey
                    )
            )
        }
    }

    /**
     * Delegates to the resource formatter, spreading args into its varargs.
     */
    fun getString(resId: Int, vararg args: Any?): String {
        return resDataSource.getString(resId, *args)
    }

    /**
     * Logs the id of [trip] and, when [trip] is not null, updates the trip state with it
     * and stores it as the last trip
     */
    fun onRemovalApproved(trip: Trip?) {
        // Logging happens before the null check, so a null trip is still logged, with its id
        // passed through intOrZero.
        TripIdLogger
                .logSetUpWithTrip("ApprovedRemovalRepo", trip?.id.intOrZero())
        trip?.let { trip ->
            val color = resDataSource.getColor(R.color.silver_grey)
            // Two distinct TripStateManager objects are updated: first the imported state manager
            // gets the trip and the silver-grey progress colour, then app.trip's manager gets the
            // active trip.
            TripStateManager.setTripAndProgress(trip, color)
            app.trip.TripStateManager.activeTrip = trip

            // save active trip for future app usage
            LocalStore.saveLastTrip(trip, context)
        }
    }

    /**
     * Pauses tracking on the shared [EventSubscriber]
     *
     * @see [EventSubscriber]
     */
    fun pauseTracking() {
        // getOrCreate(true) is called on every use rather than cached, so the three tracking
        // methods act on whatever instance it returns at that moment.
        EventSubscriber.getOrCreate(true).pause()
    }

    /**
     * Resumes tracking on the shared [EventSubscriber]
     *
     * @see [EventSubscriber]
     */
    fun resumeTracking() {
        EventSubscriber.getOrCreate(true).resumeEvents()
    }

    /**
     * Resumes tracking on the shared [EventSubscriber] after [delay]
     *
     * @see [EventSubscriber]
     */
    fun setTrackingDelay(delay: Long) {
        EventSubscriber.getOrCreate(true).postDelayedResume(delay)
    }
}
