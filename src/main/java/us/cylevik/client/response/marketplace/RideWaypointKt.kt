/*
 * Converts a Waypoint into a RideWaypoint, mapping passengers through toRider and location through
 * toRideLocation; nulls stay null.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.Waypoint

fun Waypoint.toRideWaypoint(): RideWaypoint {
    return RideWaypoint(
        id = this.id,
        passengers = this.passengers?.map {
            it.toRider()
        },
        location = this.location?.toRideLocation(),
        estimatedArrivesAt = this.estimatedArrivesAt
    )
}
