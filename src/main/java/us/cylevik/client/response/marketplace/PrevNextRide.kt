/*
 * Immutable ride summary with nullable fields: a time window, trip state, cart flag, ordered
 * waypoints, route polyline and time zone.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.TripState
import org.joda.time.DateTime

class PrevNextRide(
        val description: String?,
        val startsAt: DateTime?,
        val endsAt: DateTime?,
        val state: TripState?,
        val inCart: Boolean?,
        val orderedWaypoints: List<RideWaypoint>?,
        val overviewPolyline: String?,
        val timeZoneName: String?,
)
