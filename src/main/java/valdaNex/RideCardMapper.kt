/*
 * Converts a series response for a recurring ride into the RideOfferSummary shown on a card.
 * toDataModel is the entry point: it builds the map overview and calls the small formatters below
 * for dates, trip times, booster seats, days, addresses, tags and fare boost. Most of these turn a
 * null input into an empty string, an empty list or null instead of failing. The context passed to
 * the constructor supplies colors, strings and plurals.
 */
package valdaNex

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.calendar.RideOfferSummary
import app.extensions2.getColorCompat
import app.extensions2.getPluralString
import app.extensions2.isBlankText
import app.extensions2.toLowerCaseDefault
import app.cynorex.NumberedAddress
import app.resources.CurrencyFormat
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.SimpleTripResponse
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.marketplace.TagType
import us.cylevik.client.response.pcdPlus.PcdPlusEarnings
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinGravity
import us.cylevik.common.map.PinStyle

class RideCardMapper(
    private val context: Context
) {
    /**
     * A null trip list counts as not claimable; otherwise the result is true if any trip is
     * CLAIMABLE_BY_ALL.
     */
    fun hasClaimableTrips(trips: List<SimpleTripResponse>?) =
        trips?.any { it.claimabilityState == ClaimabilityState.CLAIMABLE_BY_ALL } ?: false

    private fun createMapOverview(
        overviewPolyline: String?,
        color: Int,
        orderedWaypoints: List<RideWaypoint>?
    ): MapOverview {
        // Waypoints missing a latitude or longitude are dropped and the rest keep their order; a
        // null list stays null.
        val mapOverviewWaypoints = orderedWaypoints
            ?.filter { it.location?.lat != null && it.location?.lng != null }
            ?.map { LatLng(it.location?.lat!!, it.location?.lng!!) }

        val mapOverviewData = MapOverviewData(
            overviewPolyline = overviewPolyline,
            latLngs = mapOverviewWaypoints,
            color = color,
            pinStyle = PinStyle.EnergyDome,
            pinGravity = PinGravity.Center,
        )

        return MapHelper.buildOverviewFromModel(mapOverviewData)
    }

    fun mapWaypointAddresses(waypoints: List<RideWaypoint>?): List<NumberedAddress> {
        // Waypoints whose address isBlankText reports as blank are dropped; a null list gives an
        // empty list.
        return waypoints?.filter { !isBlankText(it.location?.address) }?.map {
            NumberedAddress(
                address = it.location?.address!!
            )
        } ?: emptyList()
    }

    fun formatBoosterSeats(boosterSeats: Int?, context: Context): String {
        // Null or zero seats give an empty string; otherwise the inner return leaves the function
        // with the plural text directly. The context parameter is used here, not the class field.
        return boosterSeats?.takeIf { it != 0 }?.let {
            return context.getPluralString(R.plurals.boosters, it)
        }.orEmpty()
    }

    fun formatTimeSpan(start: DateTime?, end: DateTime?, timeZoneName: String?): String {
        // Both ends are formatted in the series' own time zone and joined as "start - end".
        return "${DateTimeUtils.monthDayYear(start, timeZoneName)} - ${DateTimeUtils.monthDayYear(end, timeZoneName)}"
    }

    fun formatTripTimes(trip: SimpleTripResponse?, timeZoneName: String?): String {
        // toDataModel passes only the first trip, so the card shows that trip's start and end
        // times, lower-cased.
        val startTime = DateTimeUtils.compactTime(trip?.startsAt, timeZoneName).toLowerCaseDefault()
        val endTime = DateTimeUtils.compactTime(trip?.endsAt, timeZoneName).toLowerCaseDefault()
        return "$startTime - $endTime"
    }

    /**
     * joinToString separates items with ", ", so ["Mon", "Wed"] gives "Mon, Wed"; a null list
     * gives "".
     */
    fun formatRepeatingDays(days: List<String>?): String = days?.joinToString().orEmpty()

    /**
     * A null tag list stays null. Text color falls back to white and background to picton_blue,
     * and only URGENT tags get the lightning bolt icon.
     */
    private fun mapTags(tags: List<RideTag>?): List<DynamicTagItem>? = tags?.map { tag ->
        DynamicTagItem(
            text = tag.text.orEmpty(),
            textColor = ColorParser.parseColorOrFallback(
                hexColor = tag.hexColorText,
                fallbackColor = Color.WHITE,
            ),
            backgroundColor = ColorParser.parseColorOrFallback(
                hexColor = tag.hexColorBackground,
                fallbackColor = context.getColorCompat(R.color.picton_blue),
            ),
            icon =
            if (tag.valueType == TagType.URGENT) R.drawable.lightning_bolt else null
        )
    }

    /**
     * With boost earnings present, the title shows the boost tier, using 1 when no tier is set;
     * without them, it is the plain fare string.
     */
    private fun formatBoostTitle(pcdPlus: PcdPlusEarnings?) = pcdPlus?.let {
        context.getString(R.string.fare_plus_x_boost, it.boostTier ?: 1)
    } ?: context.getString(R.string.fare)

    /**
     * Null when there are no boost earnings or no current boost amount.
     */
    private fun formatBoostAmount(earnings: PcdPlusEarnings?) : String? =
        earnings?.currentBoostAmountCents?.let { CurrencyFormat.formatCents(it) }


    fun toDataModel(dataModel: SeriesResponse): RideOfferSummary {
        // Grey is the color used for the map overview built below.
        val color = ContextCompat.getColor(context, R.color.grey)

        return RideOfferSummary(
            mapOverview = createMapOverview(
                overviewPolyline = dataModel.overviewPolyline,
                color = color,
                orderedWaypoints = dataModel.orderedWaypoints,
            ),
            dateRange = formatTimeSpan(dataModel.upcomingTripStartsAt, dataModel.finalTripEndsAt, dataModel.timeZoneName),
            title = dataModel.title.orEmpty(),
            potentialEarnings = CurrencyFormat.formatCents(dataModel.estimatedEarningsCents)!!,
            boosterText = formatBoosterSeats(dataModel.requiredBoosterSeats, context),
            timeRange = formatTripTimes(dataModel.trips?.firstOrNull(), dataModel.timeZoneName),
            repeatingDays = formatRepeatingDays(dataModel.repeatingDays),
            claimableByAll = hasClaimableTrips(dataModel.trips),
            addressList = mapWaypointAddresses(dataModel.orderedWaypoints),
            tags = mapTags(dataModel.tags),
            fareDescription = formatBoostTitle(dataModel.pcdPlus),
            bonusEarnings = formatBoostAmount(dataModel.pcdPlus)
        )
    }
}
