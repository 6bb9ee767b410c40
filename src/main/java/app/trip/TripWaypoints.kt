package app.trip

import app.assets.AddressParser
import app.assets.AnchorTypeResolver
import app.assets.RiderHelper
import app.extensions.intOrZero
import app.extensions2.nullIfEmpty
import us.cylevik.client.data.Location
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.common.model.AnchorTypeUi

object TripWaypoints {

    /**
     * Whether the current waypoint is the trip's last one
     */
    fun isLastWaypoint(trip: Trip): Boolean {
        // Example: with three waypoints and two finished, the index is 2 and this returns true.
        val e = currentWaypointIndex(trip)
        return e == intOrZero(trip.waypoints?.size) - 1
    }

    /**
     * Returns the location corresponding to the [currentWaypointItem] or null if there is none
     */
    fun currentWaypointLocation(trip: Trip): Location? {
        val e = currentWaypointIndex(trip)
        return trip.waypoints?.getOrNull(e)?.location
    }

    /**
     * Next waypoint in current trip:
     * Based on each waypoint's actualArrivesAt, actualDepartsAt
     */
    fun currentWaypointItem(trip: Trip): Waypoint? {
        val e = currentWaypointIndex(trip)
        return trip.waypoints?.getOrNull(e)
    }

    /**
     * Anchor type of the current waypoint, from its index, the waypoint count and the trip's time anchor
     */
    fun currentAnchorType(trip: Trip): AnchorTypeUi {
        val e = currentWaypointIndex(trip)
        val g = intOrZero(trip.waypoints?.size)
        // A trip without a time anchor is treated as anchored at pick-up.
        val anchor = trip.timeAnchor ?: TimeAnchor.PICK_UP
        return AnchorTypeResolver.resolveAnchorType(e, g, anchor)
    }

    // Number of waypoints already arrived at and departed from
    fun currentWaypointIndex(trip: Trip): Int {
        // Assumes waypoints are finished in order. Example: three waypoints with the first two
        // arrived at and departed from give 2, which points at the third.
        return intOrZero(trip.waypoints?.count { it.actualArrivesAt != null && it.actualDepartsAt != null })
    }

    fun currentPassengers(trip: Trip) =
        getPassengersAt(currentWaypointIndex(trip), trip)

    fun currentEstimatedArrival(trip: Trip) =
        trip.waypoints?.getOrNull(currentWaypointIndex(trip))?.estimatedArrivesAt

    /**
     * Returns the passengers of the waypoint at [waypointIndex] on [trip],
     * or all of the trip's passengers when that waypoint has none
     */
    fun getPassengersAt(waypointIndex: Int, trip: Trip): List<Passenger> {
        // getOrNull makes an out-of-range index fall back to all passengers as well.
        return trip.waypoints?.getOrNull(waypointIndex)?.passengers?.nullIfEmpty()
            ?: RiderHelper.getUniquePassengers(trip)
    }

    /**
     * Street line of [location]: its street address, else street number and name,
     * else the street taken from its full address
     */
    fun formatAddress(location: Location): String {
        // Blank values count as missing. Number and name are used only when both are present.
        return if (location.streetAddress.isNullOrBlank().not()) location.streetAddress!!
        else if (location.streetNumber.isNullOrBlank().not() && location.streetName.isNullOrBlank().not())
            "${location.streetNumber} ${location.streetName}"
        else AddressParser.stripAfterComma(location.address)
    }
}
