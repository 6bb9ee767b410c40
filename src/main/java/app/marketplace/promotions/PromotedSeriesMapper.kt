/*
 * Converts a promoted series response into the SeriesRideModel shown in the UI. Times are
 * formatted in the series' own time zone, earnings come from cents, and repeating days and
 * waypoint addresses become display strings. Response tags become dynamic tag items.
 */
package app.marketplace.promotions

import app.address.AddressRow
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.extensions.intOrZero
import app.extensions2.toLowerCaseDefault
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import series.rides.SeriesRideModel
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.TagType
import us.cylevik.client.response.promotions.PromotedSeriesResponse

class PromotedSeriesMapper {
    /**
     * A null tag list stays null. Each tag's colors go through the parser's fallback, and only
     * URGENT tags get the lightning icon.
     */
    private fun mapTags(tags: List<RideTag>?) = tags?.map {
        DynamicTagItem(
            text = it.text ?: "",
            textColor = ColorParser.parseColorOrFallback(it.hexColorText),
            backgroundColor = ColorParser.parseColorOrFallback(it.hexColorBackground),
            icon = if (it.valueType == TagType.URGENT) R.drawable.lightning_bolt else null
        )
    }

    /**
     * A time that cannot be formatted becomes an empty string before lowercasing.
     */
    private fun formatDate(date: DateTime?, timeZoneName: String?) =
            (DateTimeUtils.compactTime(date, timeZoneName) ?: "").toLowerCaseDefault()

    fun toUiModel(dataModel: PromotedSeriesResponse) = SeriesRideModel(
            uuid = dataModel.tripTemplateUuid,
            startTime = formatDate(dataModel.startsAt, dataModel.timeZoneName),
            endTime = formatDate(dataModel.endsAt, dataModel.timeZoneName),
            estEarnings = CurrencyFormat.formatCents(dataModel.estimatedEarningsCents.intOrZero()),
            repeatingDays = dataModel.repeatingDays?.joinToString() ?: "",
            tags = mapTags(dataModel.tags),
            addressList = dataModel.orderedWaypoints.map {
                AddressRow(it.location?.address ?: "")
            }
    )
}
