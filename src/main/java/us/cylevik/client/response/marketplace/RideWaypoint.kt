/*
 * Immutable waypoint with a nullable id, riders, location and estimated arrival time.
 */
package us.cylevik.client.response.marketplace

import org.joda.time.DateTime

class RideWaypoint(
        val id: Int?,
        val passengers: List<Rider>?,
        val location: RideLocation?,
        val estimatedArrivesAt: DateTime?
)
