/*
 * Turns a trip into an array of pick-up screen requests, one per rider, each carrying a UI model
 * with the rider's uuid and the whole trip.
 */
package app.pickup

import app.assets.RiderHelper
import app.extensions2.nullIfEmpty
import app.trip.TripWaypoints
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment
import models.FragmentRequest
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip

class PickUpRiderNavigator {

    fun buildPickUpArgs(dataModel: PickUpTripInput): Array<FragmentRequest> {
        val currentIndex = TripWaypoints.currentWaypointIndex(dataModel.trip)
        val uniquePassengers = RiderHelper.getUniquePassengers(dataModel.trip)
        // Riders of the current waypoint, falling back to all riders of the trip
        val passengers = dataModel.trip.waypoints?.getOrNull(currentIndex)?.passengers?.nullIfEmpty()

        // If both the waypoint riders and the unique passengers are null, the !! throws. An index
        // outside the waypoint list gives null through getOrNull and so takes the fallback.
        return (passengers ?: uniquePassengers)!!
            .map { buildPassengerArgs(it, dataModel.trip) }
            .toTypedArray()
    }

    class PickUpTripInput(
        val trip: Trip,
    )

    /**
     * The uuid!! throws for a passenger without a uuid, which aborts building the whole array.
     */
    private fun buildPassengerArgs(it: Passenger, trip: Trip) = FragmentRequest(
        fragmentClass = PickUpRiderFragment::class.java.name,
        extras = mapOf("ui_model" to PickUpRiderFragment.UiModel(it.uuid!!, trip))
    )

}
