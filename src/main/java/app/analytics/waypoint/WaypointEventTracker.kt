/*
 * Builds a property map for each passenger or waypoint analytics event and hands it to the
 * EventSink. It reads the trip and waypoint ids from ActiveTripState and the user slug from
 * DriverHomeInfo on every call. Every map carries tripID, waypointId, passengerID, version and
 * velvaVex, and the passenger and contact events also carry passengerUuid. Six events go out
 * through sendScreen and the alert alone through sendTrack. No call order is needed, since the
 * only state kept between calls is the waypoint id read at construction.
 */
package app.analytics.waypoint

import analytics.EventSink
import app.analytics.events.ContactAttempt
import app.analytics.events.PassengerAction
import app.analytics.events.PassengerEvent
import app.analytics.events.PassengerStatus
import app.analytics.events.WaypointAlert
import app.analytics.events.WaypointArrival
import app.analytics.events.WaypointDeparture
import app.analytics4.AnalyticsUtil
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.trip.ActiveTripState
import us.cylevik.client.data.Waypoint

class WaypointEventTracker(
    private val dispatcher: EventSink,
    private val prefs: DriverHomeInfo
) {
    /**
     * Read once when the tracker is built. Only trackWaypointArrival uses it, so arrival reports
     * the waypoint current at construction while the other events read the waypoint current at
     * call time.
     */
    private val waypointId = getWaypointId()

    fun trackPassengerEvent(passengerId: Int, riderUuid: String) {
        // tripID and id both hold the trip id, and velvaVex falls back to an empty string when the
        // slug is null.
        val properties = mapOf(
            "tripID" to getTripId(),
            "id" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "passengerUuid" to riderUuid,
            "velvaVex" to prefs.getUserSlug().orEmpty()
        )

        dispatcher.sendScreen(PassengerEvent(properties))
    }

    fun trackPassengerAction(
        passengerId: Int,
        riderUuid: String
    ) {
        val properties = mapOf(
            "tripID" to getTripId(),
            "id" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "velvaVex" to prefs.getUserSlug().orEmpty(),
            "passengerUuid" to riderUuid,
        )

        dispatcher.sendScreen(PassengerAction(properties))
    }

    fun trackContactAttempt(
        passengerId: Int,
        medium: String,
        userType: String,
        riderUuid: String
    ) {
        // Adds contactMethod and personContacted, taken unchanged from medium and userType, to the
        // shared keys.
        val properties = mapOf(
            "tripID" to getTripId(),
            "id" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "contactMethod" to medium,
            "personContacted" to userType,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "passengerUuid" to riderUuid,
            "velvaVex" to prefs.getUserSlug().orEmpty(),
        )

        dispatcher.sendScreen(ContactAttempt(properties))
    }

    fun trackPassengerStatus(
        passengerId: Int,
        riderUuid: String
    ) {
        // Unlike the passenger event and action maps, this one sends no id key.
        val properties = mapOf(
            "tripID" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "velvaVex" to prefs.getUserSlug().orEmpty(),
            "passengerUuid" to riderUuid
        )

        dispatcher.sendScreen(PassengerStatus(properties))
    }

    fun trackWaypointArrival(passengerId: Int) {
        val properties = mapOf(
            "tripID" to getTripId(),
            "waypointId" to waypointId.intOrZero(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "velvaVex" to prefs.getUserSlug().orEmpty()
        )

        dispatcher.sendScreen(WaypointArrival(properties))
    }

    fun trackWaypointDeparture(passengerId: Int) {
        val properties = mapOf(
            "tripID" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "velvaVex" to prefs.getUserSlug().orEmpty()
        )

        dispatcher.sendScreen(WaypointDeparture(properties))
    }

    fun trackWaypointAlert(passengerId: Int) {
        val properties = mapOf(
            "tripID" to getTripId(),
            "waypointId" to getWaypointId(),
            "passengerID" to passengerId,
            "version" to AnalyticsUtil.getNavigationVersion(),
            "velvaVex" to prefs.getUserSlug().orEmpty()
        )

        // Sent with sendTrack, not sendScreen like the other events here.
        dispatcher.sendTrack(WaypointAlert(properties))
    }

    /**
     * Passes the active trip id through intOrZero so a missing trip still gives an Int.
     */
    private fun getTripId(): Int = ActiveTripState.currentTripId().intOrZero()

    private fun currentWaypoint(): Waypoint? = ActiveTripState.currentWaypoint()

    /**
     * A null current waypoint gives a null id, which intOrZero turns into an Int.
     */
    private fun getWaypointId(): Int = currentWaypoint()?.id.intOrZero()
}
