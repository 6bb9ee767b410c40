/*
 * Builds the map overview's cards from a cached marketplace item. map looks at the item's four
 * response shapes in a fixed order and uses the first one present. Rides go through mapRide and
 * series through mapSeries. Both fill a RideDetailSummary with times in the listing's own time
 * zone, formatted earnings and address stops, and both attach a route overview drawn in the theme
 * color. The formatters and mappers built in the constructor are shared by every card this
 * instance maps.
 */
package mappers

import android.content.Context
import app.analytics4.AnalyticsUtil
import app.driver.trips.AddressStop
import app.driver.trips.RideDetailModel
import app.driver.trips.RideDetailSummary
import app.extensions2.getColorCompat
import app.promotions.RideViewMapper
import app.qualification.QualificationDialogModel
import app.qualification.QualificationInfo
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.util.RideMapOverviews
import java.text.DecimalFormat
import marketplace.mapping.RideListMapper
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.RideWaypoint

/**
 * Turns a cached marketplace list (grouped or expanded, rides or series) into the cards of the map
 * overview: 1 a ride, 2 a series, 4 a locked ride. Null when the item holds no list.
 */
class RideDetailModelMapper(context: Context, private val driverSlug: String) {
    /**
     * Only the application context is kept in this field; it serves the unit strings and every
     * route overview.
     */
    private val appContext = context.applicationContext
    /**
     * Resolved once, and both mapRide and mapSeries draw their route overviews in this color.
     */
    private val routeColor = context.getColorCompat(R.color.theme)
    private val rideViewMapper = RideViewMapper(context, driverSlug)
    private val rideListMapper = RideListMapper(driverSlug)
    /**
     * Shows at most one decimal; for example, 12.34 gives "12.3" and 12.0 gives "12".
     */
    private val milesFormat = DecimalFormat("0.#")
    /**
     * Shows whole minutes only; for example, 25.6 gives "26".
     */
    private val minutesFormat = DecimalFormat("#")

    /**
     * Returns on the first non-null response, so any later shape is ignored even when filled. A
     * present response whose list is null returns null rather than falling through to the next
     * shape.
     */
    fun map(item: MarketplaceItemResponse?): List<RideDetailModel>? {
        item ?: return null
        // Groups are flattened in order; for example, groups of 2 and 3 rides give 5 cards, and a
        // group with null rides adds none.
        item.groupedResponse?.let { response ->
            return response.rideGroups?.flatMap { it.rides.orEmpty() }?.map { mapRide(it) }
        }
        item.expandedResponse?.let { response -> return response.trips?.map { mapRide(it) } }
        item.seriesGroupResponse?.let { response ->
            return response.groups?.flatMap { it.series.orEmpty() }?.map { mapSeries(it) }
        }
        item.expandedSeriesResponse?.let { response -> return response.listings?.map { mapSeries(it) } }
        // Reached only when all four responses are null.
        return null
    }

    fun mapRide(ride: Ride): RideDetailModel {
        // Formatted once and reused for both the summary and the locked card's potential earnings.
        val earnings = CurrencyFormat.format(ride.estimatedEarningsCents)
        // Only the first lock entry feeds the locked card, as in the ride list.
        val lockedInfo = ride.lockedInfo?.firstOrNull()
        // Times use the ride's own time zone name. The promotion flag is set by any promotion
        // uuid, and a null or empty list counts as none.
        val summary = RideDetailSummary(
            startTime = rideViewMapper.formatTime2(ride.startsAt, ride.timeZoneName),
            endTime = rideViewMapper.formatTime2(ride.endsAt, ride.timeZoneName),
            estEarnings = earnings,
            metaData = formatDistanceAndTime(ride.estimatedRideMiles, ride.estimatedRideMinutes),
            addressList = toStops(ride.orderedWaypoints),
            tags = rideViewMapper.toTagItems(ride.tags),
            includesPromotion = !ride.promotionUuids.isNullOrEmpty()
        )
        return RideDetailModel(
            contentModel = summary,
            lockedRideModel = lockedInfo?.let {
                // The qualification prefers the name and falls back to the key. The dialog's name
                // does the same but is never null, becoming an empty string when both are missing.
                QualificationInfo(
                    potentialEarnings = earnings,
                    bodyText = it.message.orEmpty(),
                    qualification = it.name ?: it.qualificationKey,
                    dialogModel = QualificationDialogModel(
                        externalLink = it.externalLink.orEmpty(),
                        title = it.dialogTitle.orEmpty(),
                        body = it.dialogMessage.orEmpty(),
                        buttonText = it.dialogButtonTitle.orEmpty(),
                        qualificationName = it.name ?: it.qualificationKey.orEmpty()
                    )
                )
            },
            mapOverview = RideMapOverviews.createRouteOverview(
                ride.overviewPolyline, routeColor, ride.orderedWaypoints, ride.timeZoneName, appContext
            ),
            tripId = ride.tripId,
            tripUuid = ride.tripUuid,
            baseAnalyticData = rideListMapper.buildRideParams(ride, driverSlug),
            viewType = if (lockedInfo != null) 4 else 1
        )
    }

    /**
     * Series cards have no locked variant and no promotion flag, and they are keyed by the
     * template uuid instead of a trip id.
     */
    fun mapSeries(series: SeriesResponse): RideDetailModel {
        // joinToString separates the days with a comma and a space. Null days fall back to the
        // distance and time, but an empty list gives an empty string, which is not null and so is
        // shown.
        val days = series.repeatingDays?.joinToString()
        val summary = RideDetailSummary(
            startTime = rideViewMapper.formatTime2(series.startsAt, series.timeZoneName),
            endTime = rideViewMapper.formatTime2(series.endsAt, series.timeZoneName),
            estEarnings = CurrencyFormat.format(series.estimatedEarningsCents),
            metaData = days ?: formatDistanceAndTime(series.estimatedRideMiles, series.estimatedRideMinutes),
            addressList = toStops(series.orderedWaypoints),
            tags = rideViewMapper.toTagItems(series.tags),
            includesPromotion = false
        )
        // Analytics properties come from AnalyticsUtil here, not from rideListMapper as they do
        // for rides.
        return RideDetailModel(
            contentModel = summary,
            mapOverview = RideMapOverviews.createRouteOverview(
                series.overviewPolyline, routeColor, series.orderedWaypoints, series.timeZoneName, appContext
            ),
            seriesUuid = series.tripTemplateUuid,
            baseAnalyticData = AnalyticsUtil.buildSeriesProperties(series),
            viewType = 2
        )
    }

    /**
     * Each waypoint becomes one stop, in order. A waypoint without a location or address gives an
     * empty stop rather than being skipped, and null waypoints give no stops.
     */
    private fun toStops(waypoints: List<RideWaypoint>?): List<AddressStop> =
        waypoints?.map { AddressStop(it.location?.address.orEmpty()) }.orEmpty()

    /**
     * "12.3 mi 25 min"; a missing value leaves its part out.
     */
    private fun formatDistanceAndTime(miles: Double?, minutes: Double?): String = listOfNotNull(
        miles?.let { "${milesFormat.format(it)} ${appContext.getString(R.string.miles)}" },
        minutes?.let { "${minutesFormat.format(it)} ${appContext.getString(R.string.minute_abbreviation)}" }
    ).joinToString(" ")
}
