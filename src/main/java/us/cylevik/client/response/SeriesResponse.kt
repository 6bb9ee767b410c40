/*
 * Holds one recurring ride series for the client: its title, route polyline, schedule bounds,
 * repeating days, earnings estimates in cents, ride and commute distances and times, waypoints,
 * tags, banner and its trips. Every property is nullable, so each reader must handle a missing
 * value.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.marketplace.CommuteOrigin
import us.cylevik.client.response.marketplace.RideBanner
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.pcdPlus.PcdPlusEarnings
import us.cylevik.client.response.series.ProgramType

/**
 * Only trips, claimRateStats and driverStanding are var, so only these can be replaced after
 * construction; all the other fields stay as built.
 */
class SeriesResponse(
    val tripTemplateUuid: String?,
    val title: String?,
    val overviewPolyline: String?,
    val startsAt: DateTime?,
    val endsAt: DateTime?,
    val upcomingTripStartsAt: DateTime?,
    val finalTripEndsAt: DateTime?,
    val estimatedEarningsCents: Int?,
    val estimatedWeeklyEarningsCents: Int?,
    val repeatingDays: List<String>?,
    val estimatedRideMiles: Double?,
    val estimatedRideMinutes: Double?,
    val estimatedCommuteMiles: Double?,
    val estimatedCommuteMinutes: Double?,
    val commuteOrigin: CommuteOrigin?,
    val timeZoneName: String?,
    val requiredBoosterSeats: Int?,
    val tags: List<RideTag>?,
    val orderedWaypoints: List<RideWaypoint>?,
    var trips: List<SimpleTripResponse>?,
    var claimRateStats: SeriesStats?,
    var driverStanding: String?,
    val banner: RideBanner?,
    val programType: ProgramType?,
    val boostAmountCents: Int?,
    val pcdPlus: PcdPlusEarnings?,
) : ClientObject()
