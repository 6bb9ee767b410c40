/*
 * Picks the heading shown while driving to the current waypoint, choosing pick-up or drop-off from
 * AnchorTypeResolver and, when the trip is waiting, a plural string counting the riders at that
 * waypoint.
 */
package ride.navigation.viewmodel

import app.assets.AnchorTypeResolver
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.trip.TripWaypoints
import com.teltanix.driver.R
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.model.AnchorTypeUi

class DriveToTitleMapper(
    private val resources: ResourceFormatter,
) {
    fun getDriveToTitle(trip: Trip): String {
        val currentIndex = TripWaypoints.currentWaypointIndex(trip)
        val totalWaypoints = trip.waypoints?.size.intOrZero()
        // A trip with no time anchor is treated as anchored on pick-up, which is the same default
        // NavActionMapper and RideInfoMapper use.
        val timeAnchor = trip.timeAnchor ?: TimeAnchor.PICK_UP
        val anchorType = AnchorTypeResolver.resolveAnchorType(currentIndex, totalWaypoints, timeAnchor)
        val riderCount = TripWaypoints.getPassengersAt(currentIndex, trip).size
        val isWaypointWaiting = trip.state == TripState.WAITING

        // Waiting trips get a count-aware plural filled with the number of riders at the current
        // waypoint, while every other state gets a fixed pick-up or drop-off title with no count.
        return if (isWaypointWaiting) {
            when (anchorType) {
                AnchorTypeUi.PICK_UP -> resources.getPluralString(R.plurals.pick_up_num_riders, riderCount)

                AnchorTypeUi.DROP_OFF -> resources.getPluralString(
                    R.plurals.drop_off_num_riders, riderCount
                )
            }
        } else {
            when (anchorType) {
                AnchorTypeUi.PICK_UP -> resources.getString(PICKUP_TITLE_RES)
                AnchorTypeUi.DROP_OFF -> resources.getString(DROPOFF_TITLE_RES)
            }
        }

    }

    private companion object {
        private val PICKUP_TITLE_RES = R.string.drive_to_pickup_cap
        private val DROPOFF_TITLE_RES = R.string.drive_to_dropoff_cap
    }
}
