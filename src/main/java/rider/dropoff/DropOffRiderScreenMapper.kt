package rider.dropoff

import app.assets.RiderHelper
import app.extensions2.nullIfEmpty
import app.trip.TripWaypoints
import com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment
import models.FragmentRequest
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip

class DropOffRiderScreenMapper {

    class TripDataModel(val trip: Trip)

    /**
     * Builds one drop-off screen per rider, in list order.
     */
    fun buildScreens(dataModel: TripDataModel): Array<FragmentRequest> {
        val currentWaypoint = TripWaypoints.currentWaypointIndex(dataModel.trip)
        /**
         * Resolves riders the same way RiderNotesMapper does, so each screen's riderUuid is found
         * there. An out-of-range index falls back to all riders, as a missing waypoint does.
         */
        val passengers = dataModel.trip.waypoints?.getOrNull(currentWaypoint)?.let { waypoint ->
            waypoint.passengers?.nullIfEmpty()
        } ?: RiderHelper.getUniquePassengers(dataModel.trip)

        return passengers.map { rider ->
            buildScreen(rider, dataModel.trip)
        }.toTypedArray()
    }

    private fun buildScreen(rider: Passenger, trip: Trip) =
        FragmentRequest(
            DropOffRiderFragment::class.java.name,
            extras = mapOf(
                "ui_model" to DropOffRiderFragment.UiModel(
                    riderUuid = rider.uuid!!,
                    trip = trip
                )
            )
        )
}
