/*
 * Gives callers one entry point for the active trip, its current waypoint and location tracking.
 * On every call it picks between two backends using TripIntents.isInRideUxV2Enabled. When the flag
 * is on, answers come from TripStateManager.activeTrip through TripWaypoints. There the current
 * waypoint sits at the index equal to the count of waypoints that have both an arrival and a
 * departure time. When the flag is off, each call goes straight to TripTracker. The flag is read
 * anew per call and no state is kept here.
 */
package app.trip

import android.content.Context
import android.location.Location
import app.extensions.doubleOrZero
import app.trip.state.TripStateManager as TripTracker
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.common.model.AnchorTypeUi

object ActiveTripState {

    fun currentTrip(): Trip? {
        return if (TripIntents.isInRideUxV2Enabled()) {
            TripStateManager.activeTrip
        } else TripTracker.getCurrentTrip()
    }

    fun hasArrivedAt(waypointId: Int): Boolean {
        return if (TripIntents.isInRideUxV2Enabled()) {
            // True only when the trip has a waypoint with this id whose actualArrivesAt is set. No
            // active trip, no waypoints or no matching id all give false.
            TripStateManager.activeTrip?.waypoints?.find { it.id == waypointId }?.actualArrivesAt != null
        } else TripTracker.isWaypointArrived(waypointId)
    }

    /**
     * Returns the location corresponding to the [currentWaypoint]
     */
    fun currentLocation(): Location? {
        return if (TripIntents.isInRideUxV2Enabled()) {
            val trip = TripStateManager.activeTrip ?: return null
            val waypointLocation = TripWaypoints.currentWaypointLocation(trip)

            // With an active trip this returns a Location even when the current waypoint or its
            // location is null, its coordinates then coming from doubleOrZero on null. Once every
            // waypoint is departed, getOrNull past the end produces that null case.
            Location("example").apply {
                latitude = waypointLocation?.lat.doubleOrZero()
                longitude = waypointLocation?.lng.doubleOrZero()
            }
        } else TripTracker.currentLocation
    }

    /**
     * Next waypoint in current trip:
     * Based on each waypoint's actualArrivesAt, actualDepartsAt
     */
    fun currentWaypoint(): Waypoint? {
        return if (TripIntents.isInRideUxV2Enabled()) {
            val trip = TripStateManager.activeTrip ?: return null
            // Example: three waypoints with only the first arrived at and departed from give index
            // 1, so the second is returned. With all three done the index is 3 and the result is
            // null.
            TripWaypoints.currentWaypointItem(trip)
        } else TripTracker.currentWaypoint
    }

    /**
     * Whether the current waypoint is a pick-up
     */
    fun isCurrentPickUp(): Boolean {
        return if (TripIntents.isInRideUxV2Enabled()) {
            val trip = TripStateManager.activeTrip ?: return false
            TripWaypoints.currentAnchorType(trip) == AnchorTypeUi.PICK_UP
        } else TripTracker.isCurrentWaypointReady
    }

    /**
     * Start Navigation using [trip]. If omitted, it defaults to [currentTrip].
     */
    fun startNavigation(trip: Trip? = currentTrip(), context: Context) {
        if (TripIntents.isInRideUxV2Enabled()) {
            // The default argument calls currentTrip() at call time. On the V2 path a null trip
            // does nothing, while the legacy path hands it to TripTracker as is.
            if (trip == null) return

            TripStateManager.startTrackingIfNeeded(trip, context = context)
        } else TripTracker.startLocationTracking(trip, context)
    }

    fun openInRideUi(context: Context) {
        if (TripIntents.isInRideUxV2Enabled()) {
            TripStateManager.stopLocationTracking(context)
        } else TripTracker.stopLocationTracking(context)
    }

    fun isNavActive(): Boolean {
        return if (TripIntents.isInRideUxV2Enabled()) {
            TripStateManager.isTrackingActive()
        } else TripTracker.isLocationTrackingOn()
    }

    fun currentTripId() = currentTrip()?.id
}
