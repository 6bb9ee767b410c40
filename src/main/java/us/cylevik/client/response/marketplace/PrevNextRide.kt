package us.cylevik.client.response.marketplace

import us.cylevik.client.data.TripState
import org.joda.time.b_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
class PrevNextRide(
        val description: String?,
        val startsAt: b_2?,
        val endsAt: b_2?,
        val state: TripState?,
        val inCart: Boolean?,
        val orderedWaypoints: List<RideWaypoint>?,
        val overviewPolyline: String?,
        val timeZoneName: String?,
)
