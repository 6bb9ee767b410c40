/*
 * Maps trip template responses into TripSchedule rows for display. toSeriesItems runs each
 * template through toSeriesItem, which fills title, time range, repeating days, addresses and tags
 * through the helpers below. Times are formatted in the template's own time zone. Missing values
 * become empty strings or empty lists, except that a null tag list stays null.
 */
package app.series2

import android.content.Context
import android.graphics.Color
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.extensions2.getColorCompat
import app.extensions2.isBlankText
import app.extensions2.toLowerCaseDefault
import app.trips.SeriesAddress
import app.trips.TripSchedule
import com.teltanix.driver.R
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import us.cylevik.client.response.MySeriesResponseContainer
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.marketplace.TagType

class SeriesMapper(private val context: Context) {

    private fun toSeriesItem(ride: SeriesResponse): TripSchedule {
        // Only the first trip supplies the time range. With no trips, both ends go to compactTime
        // as null.
        val firstTrip = ride.trips?.firstOrNull()
        return TripSchedule(
            title = ride.title ?: "",
            timeRange = formatTimeRange(firstTrip?.startsAt, firstTrip?.endsAt, ride.timeZoneName),
            repeatingDays = formatRepeatingDays(ride.repeatingDays),
            addressList = toWaypointItems(ride.orderedWaypoints),
            tags = toTagItems(ride.tags),
            uuid = ride.tripTemplateUuid
        )
    }

    /**
     * Missing or unparseable colors fall back to white text on a picton_blue background. Only
     * URGENT tags get the lightning icon.
     */
    private fun toTagItems(tags: List<RideTag>?) = tags?.map { tag ->
        DynamicTagItem(
            tag.text.orEmpty(),
            ColorParser.parseColorOrFallback(tag.hexColorText, Color.WHITE),
            ColorParser.parseColorOrFallback(tag.hexColorBackground, context.getColorCompat(R.color.picton_blue)),
            if (tag.valueType == TagType.URGENT) R.drawable.lightning_bolt else null
        )
    }

    // Keeps only waypoints whose location has a non-blank address
    fun toWaypointItems(waypoints: List<RideWaypoint>?) =
        waypoints?.filter { !it.location?.address.isBlankText() }?.map { SeriesAddress(it.location?.address!!) } ?: emptyList()

    fun formatTimeRange(startsAt: DateTime?, endsAt: DateTime?, timeZoneName: String?): String {
        // Both compact times are lower-cased and joined by an em dash with no spaces.
        return "${DateTimeUtils.compactTime(startsAt, timeZoneName).toLowerCaseDefault()}—${DateTimeUtils.compactTime(endsAt, timeZoneName).toLowerCaseDefault()}"
    }

    fun toSeriesItems(dataModel: MySeriesResponseContainer) =
        dataModel.tripTemplates?.map { toSeriesItem(it) } ?: emptyList()

    /**
     * Uses the default comma-and-space separator, so Mon and Wed give "Mon, Wed". Null gives an
     * empty string.
     */
    fun formatRepeatingDays(days: List<String>?) = days?.joinToString() ?: ""
}
