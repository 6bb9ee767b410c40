/*
 * Immutable ride record with every field nullable, covering identifiers, display text, earnings in
 * cents, ride and commute estimates, route waypoints and tags.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.TripState
import org.joda.time.DateTime

/**
 * The removeRideClone extensions filter rides by tripId, so a ride whose tripId is null is never
 * removed, because null never equals an Int.
 */
class Ride(
    val tripId: Int?,
    val tripSlug: String?,
    val tripUuid: String?,
    val tripTemplateUuid: String?,
    val title: String?,
    val subtitle: String?,
    val overviewPolyline: String?,
    val estimatedEarningsCents: Int?,
    val estimatedBaseEarningsCents: Int?,
    val estimatedBonusEarningsCents: Int?,
    val startsAt: DateTime?,
    val endsAt: DateTime?,
    val tripOpportunity: Boolean?,
    val timeZoneName: String?,
    val estimatedRideMiles: Double?,
    val estimatedRideMinutes: Double?,
    val estimatedCommuteMiles: Double?,
    val estimatedCommuteMinutes: Double?,
    val commuteOrigin: CommuteOrigin?,
    val sellingPoints: List<String>?,
    val banner: RideBanner?,
    val tags: List<RideTag>?,
    val orderedWaypoints: List<RideWaypoint>?,
    val lockedInfo: List<LockedInfo>?,
    val score: Double?,
    val state: TripState?,
    val promotionUuids: List<String>?,
    val showCrossSellSeriesView: Boolean?
)
