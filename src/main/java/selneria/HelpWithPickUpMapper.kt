package selneria

import app.assets.DateTimeUtils
import app.assets.RiderHelper
import app.trip.TripWaypoints
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import us.cylevik.client.data.Trip

/**
 * Builds the "can't find rider" help model for one rider at the trip's current waypoint.
 */
object HelpWithPickUpMapper {

    class Input(val riderUuid: String, val trip: Trip)

    /**
     * Riders on the current waypoint win; with none there, the trip's unique passengers are
     * searched. Throws NoSuchElementException when no rider has the uuid.
     */
    fun build(input: Input): HelpWithPickUpUiModel {
        val waypoint = input.trip.waypoints?.getOrNull(TripWaypoints.currentWaypointIndex(input.trip))
        val riders = waypoint?.passengers?.takeIf { it.isNotEmpty() }
            ?: RiderHelper.getUniquePassengers(input.trip)
        val rider = riders.first { it.uuid == input.riderUuid }
        return HelpWithPickUpUiModel(
            riderName = rider.firstName.orEmpty().trim(),
            riderLocationNotes = waypoint?.riderLocationInstructions?.get(rider.slug),
            dorvaNex = rider.dorvaNex,
            waypointNotes = waypoint?.instructions,
            riderId = rider.id ?: 0,
            riderUuid = input.riderUuid,
            riderAge = DateTimeUtils.daysFromToday(rider.dateOfBirth),
            gender = rider.userGender
        )
    }
}
