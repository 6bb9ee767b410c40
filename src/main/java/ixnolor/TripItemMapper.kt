/*
 * Turns a trips response into a list of cart items: a summary header row (viewType 2) at position
 * 0, then one ride row (viewType 1) per trip, ordered by planned-or-actual start time. The header
 * shows a plural ride count and a total of the trips' earnings, each rounded down to a multiple of
 * 100. Dates, times and currency are formatted with the application context captured at
 * construction. A null response or a null trips list yields null instead of a list.
 */
package ixnolor

import android.content.Context
import app.assets.AddressParser
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.assets.TextHelper
import app.extensions.intOrZero
import app.extensions2.getPluralString
import app.extensions2.toLowerCaseDefault
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.address.AddressRow
import shoppingcart.ui.model.CartItem
import shoppingcart.ui.model.HeaderModel
import shoppingcart.ui.model.RideDetails
import us.cylevik.client.data.Trip
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.TagType

class TripItemMapper(context: Context) {

    /**
     * Keeps the application context rather than the one passed in, so the mapper does not hold a
     * shorter-lived context.
     */
    private val appContext : Context = context.applicationContext

    private fun buildHeaderItem(rideCount: Int, earnings: String, context: Context): CartItem {
        val titleText = context.getPluralString(R.plurals.num_rides_to_claim, rideCount)

        val headerModel = HeaderModel(
            titleText,
            TextHelper.formatWithTextAppearance(context,
                "%1 %2",
                arrayOf(context.getString(R.string.total).toLowerCaseDefault(), earnings),
                intArrayOf(R.style.HeadLine_SM_MineShaft70_Centra2,
                    R.style.HeadLine_SM_MineShaft_Centra2Bold)
            )
        )

        return CartItem(headerModel = headerModel, viewType = 2)
    }

    private fun buildSummaryItem(trips: List<Trip>, context: Context): CartItem {
        // Integer division truncates each trip's earnings before summing, so 1299 counts as 1200.
        // The ride rows format the untruncated value, so the header total can be lower than the
        // sum of the rows.
        val totalEarnings = trips.sumOf { it.estimatedEarnings.intOrZero() / 100 * 100 }
        val currencyFormat = CurrencyFormat.formatCurrency(totalEarnings).orEmpty()
        return buildHeaderItem(trips.size,currencyFormat, context)
    }


    private fun stripStreetNumber(fullAddress : String): String {
        // Removes every run of digits from the trimmed address, so "12 Main St 4B" becomes " Main
        // St B". A null parser result gives an empty string.
        return AddressParser.stripTrailingZipSegment(fullAddress)?.replace(Regex("\\d+"), "") ?: ""
    }

    private class TripStartComparator : Comparator<Trip> {
        override fun compare(o1 : Trip, o2 : Trip) : Int {
            // compareValues places trips with a null start time first. sortedWith is stable, so
            // trips with equal times keep their input order.
            return compareValues(o1.plannedOrActualStartTime, o2.plannedOrActualStartTime)
        }
    }

    /**
     * A null tag list stays null rather than becoming empty. Missing text becomes "", and only
     * URGENT tags get the lightning icon.
     */
    private fun toTagItems(tags: List<RideTag>?): List<DynamicTagItem>? =
        tags?.map { tag ->
            DynamicTagItem(
                text = tag.text ?: "",
                textColor = ColorParser.parseColorOrFallback(tag.hexColorText),
                backgroundColor = ColorParser.parseColorOrFallback(tag.hexColorBackground),
                icon = if (tag.valueType?.equals(TagType.URGENT) == true) R.drawable.lightning_bolt else null
            )
        }

    private fun formatDate(instant: org.joda.time.DateTime?, timeZoneName: String?): String {
        return DateTimeUtils.weekdayMonthDay(instant,timeZoneName) ?: ""
    }

    private fun formatTime(instant: org.joda.time.DateTime?, timeZoneName: String?): String {
        // Lower-cased compact time, or an empty string when the time cannot be formatted.
        return (DateTimeUtils.compactTime(instant, timeZoneName) ?: "").toLowerCaseDefault()
    }

    private fun toTripItem(trip: Trip): CartItem {
        val timeZoneName = trip.timeZoneName

        val rideStartTime = formatTime(trip.plannedStartsAt, timeZoneName)
        val rideEndTime = formatTime(trip.plannedEndsAt, timeZoneName)
        val rideDate = formatDate(trip.plannedStartsAt, timeZoneName)
        val currencyFormat = CurrencyFormat.formatCurrency(trip.estimatedEarnings).orEmpty()


        // A trip with no waypoints gets an empty address list, and a waypoint with no location
        // gets an empty address.
        val addresses = trip.waypoints?.map { AddressRow(stripStreetNumber(it.location?.address ?: ""))} ?: listOf()
        val rideTagItems = toTagItems(trip.tags)


        val rideDetails = RideDetails(
            startTime = rideStartTime,
            endTime = rideEndTime,
            date = rideDate,
            estEarnings = currencyFormat,
            addressList = addresses,
            tags = rideTagItems
        )

        return CartItem(
            rideModel = rideDetails,
            tripId = trip.id,
            tripUuid = trip.uuid,
            viewType = 1,
        )
    }

    /**
     * The header is inserted after sorting so it stays at index 0. An empty trips list still
     * produces a header showing zero rides.
     */
    private fun buildItems(trips: List<Trip>?, context: Context) : List<CartItem>? {
        return trips
            ?.sortedWith(TripStartComparator())
            ?.map { toTripItem(it) }
            ?.toMutableList()
            ?.apply { add(0, buildSummaryItem(trips, context))}
    }


    fun toItems(dataModel: TripsResponse?): List<CartItem>? {
        return buildItems(dataModel?.trips, appContext)
    }

}
