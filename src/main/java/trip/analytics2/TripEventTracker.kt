/*
 * Turns the trip currently held by TripStateManager into parameter maps and sends one analytics
 * event per driver navigation or terms action through the EventSink. Terms-related calls send
 * trip-level parameters. Per-stop calls add waypoint details through buildStopParams, which yields
 * an empty map when the waypoint data is incomplete. Error and orientation events skip the trip
 * lookup and use the trip id the caller passes in. Every call reads the current trip again, so
 * each event reflects the trip that is current when it is logged.
 */
package trip.analytics2

import analytics.EventSink
import android.content.res.Configuration
import app.analytics.events2.AcceptedGoogleTermsEvent
import app.analytics.events2.ArrivedAtDestinationEvent
import app.analytics.events2.CancelToTermsAfterDeclineEvent
import app.analytics.events2.ClickedExitNavigationEvent
import app.analytics.events2.ContinueToTermsAfterDeclineEvent
import app.analytics.events2.DeclinedGoogleTermsEvent
import app.analytics.events2.DetectExitNavigationEvent
import app.analytics.events2.FailedToStartInAppNavEvent
import app.analytics.events2.InAppNavOrientationChangedEvent
import app.analytics.events2.MuteNavigationEvent
import app.analytics.events2.ViewRouteEvent
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.trip.state.TripStateManager
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter

class TripEventTracker(
    private val dispatcher: EventSink,
    private val commonPrefs: DriverHomeInfo
) {

    /**
     * A missing driver slug or trip slug becomes "" and the id goes through intOrZero, so the map
     * always has all three keys, even when no trip is current.
     */
    private fun buildTripParams(trip: Trip?): Map<String, Any> = mapOf(
        "velvaVex" to (commonPrefs.getDriver()?.slug ?: ""),
        "slug" to (trip?.slug ?: ""),
        "id" to intOrZero(trip?.id)
    )

    // Empty when the waypoint at the index or its ids are missing.
    private fun buildStopParams(trip: Trip?, waypointIndex: Int): Map<String, Any> {
        trip ?: return emptyMap()
        val waypoints = trip.waypoints ?: return emptyMap()
        val workingWaypoint = waypoints.getOrNull(waypointIndex) ?: return emptyMap()
        val activeWaypointId = workingWaypoint.id ?: return emptyMap()
        val endLocationId = workingWaypoint.location?.id ?: return emptyMap()
        // getOrNull(waypointIndex - 1) returns null for index 0, so the first stop carries no
        // startLocationId; for index 2 it reads waypoints[1].location.id.
        val previousWaypointId = trip.waypoints?.getOrNull(waypointIndex - 1)?.location?.id
        // Planned times are sent as ISO-8601 UTC strings, and a null formatting result becomes "".
        val plannedStartsAt = Iso8601UtcDateTypeAdapter.formatUtc(trip.plannedStartsAt) ?: ""
        val plannedEndsAt = Iso8601UtcDateTypeAdapter.formatUtc(trip.plannedEndsAt) ?: ""

        val params = mutableMapOf<String, Any>(
            "velvaVex" to (commonPrefs.getDriver()?.slug ?: ""),
            "slug" to (trip.slug ?: ""),
            "id" to intOrZero(trip.id),
            "startsAt" to plannedStartsAt,
            "endsAt" to plannedEndsAt,
            "stopNum" to (waypointIndex + 1),
            "activeWaypointId" to activeWaypointId,
            "endLocationId" to endLocationId
        )

        // This optional key is added separately; once the early returns are passed, the other
        // eight keys are always present.
        if (previousWaypointId != null) {
            params["startLocationId"] = previousWaypointId
        }

        return params
    }

    private fun currentTrip(): Trip? = TripStateManager.currentTrip

    fun trackTripViewed() {
        val params = buildTripParams(currentTrip())
        dispatcher.sendScreen(AcceptedGoogleTermsEvent(params))
    }

    fun logArrived(waypointIndex: Int) {
        val params = buildStopParams(currentTrip(), waypointIndex)
        dispatcher.sendScreen(ArrivedAtDestinationEvent(params))
    }

    fun logTermsCancel() {
        val params = buildTripParams(currentTrip())
        dispatcher.sendScreen(CancelToTermsAfterDeclineEvent(params))
    }

    fun logTermsDeclined() {
        val params = buildTripParams(currentTrip())
        dispatcher.sendScreen(DeclinedGoogleTermsEvent(params))
    }

    fun logTripEnded(waypointIndex: Int) {
        val params = buildStopParams(currentTrip(), waypointIndex)
        dispatcher.sendScreen(DetectExitNavigationEvent(params))
    }

    fun logExitClicked(waypointIndex: Int) {
        val params = buildStopParams(currentTrip(), waypointIndex)
        dispatcher.sendScreen(ClickedExitNavigationEvent(params))
    }

    fun logAudioToggled(soundOn: Boolean, waypointIndex: Int) {
        // The result is copied because buildStopParams returns a read-only Map. soundOn is added
        // even when the stop data was missing, and in that case the event carries only this key.
        val params = buildStopParams(currentTrip(), waypointIndex).toMutableMap()
        params["soundOn"] = soundOn
        dispatcher.sendScreen(MuteNavigationEvent(params))
    }

    fun logTermsRetry() {
        val params = buildTripParams(currentTrip())
        dispatcher.sendScreen(ContinueToTermsAfterDeclineEvent(params))
    }

    /**
     * Sends the error text and the caller's trip id without reading the current trip.
     */
    fun trackError(error: String, tripId: Int) {
        val params = mapOf(
            "error" to error,
            "tripID" to tripId
        )
        dispatcher.sendScreen(FailedToStartInAppNavEvent(params))
    }

    fun trackOrientationChanged(orientation: Int, tripId: Int) {
        // Orientations other than portrait and landscape send no event at all.
        val orientationName = orientationName(orientation) ?: return
        val params = mapOf(
            "orientation" to orientationName,
            "tripID" to tripId
        )
        dispatcher.sendScreen(InAppNavOrientationChangedEvent(params))
    }

    /**
     * Maps the Android Configuration orientation constants to lowercase names, and returns null
     * for any other value.
     */
    private fun orientationName(orientation: Int): String? = when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> "portrait"
        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
        else -> null
    }

    fun logRecenter(waypointIndex: Int) {
        val params = buildStopParams(currentTrip(), waypointIndex)
        dispatcher.sendScreen(ViewRouteEvent(params))
    }
}
