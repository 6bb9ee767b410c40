/*
 * Describes a promoted trip series by its template UUID, with start and end times, time zone,
 * earnings in cents, optional days and tags, and waypoints.
 */
package us.cylevik.client.response.promotions

import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import org.joda.time.DateTime

class PromotedSeriesResponse(
    val tripTemplateUuid: String,
    val startsAt: DateTime,
    val endsAt: DateTime,
    val estimatedEarningsCents: Int,
    val repeatingDays: List<String>?,
    val timeZoneName: String,
    val tags: List<RideTag>?,
    val orderedWaypoints: List<RideWaypoint>
)
