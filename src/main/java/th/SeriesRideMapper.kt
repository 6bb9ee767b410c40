package th

import app.address.AddressRow
import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.extensions.intOrZero
import app.extensions2.nullIfEmpty
import app.extensions2.toLowerCaseDefault
import app.marketplace.seriesrides.SeriesDetails
import app.marketplace.seriesrides.SeriesHeaderModel
import app.marketplace.seriesrides.SeriesListItem
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import org.joda.time.DateTime
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import us.cylevik.client.response.marketplace.SeriesRideGroup
import us.cylevik.client.response.marketplace.TagType

/**
 * Mapper for converting between raw network models and UI models.
 * 
 * Transforms API response objects (SeriesResponse, SeriesGroupResponse) into
 * display models (SeriesListItem).
 */
class SeriesRideMapper(private val driverSlug: String) {




    /**
     * Builds a group of series items with a header
     * Creates one header item + one item per series + optional "show more" button
     */
    private fun buildGroupItems(seriesGroup: SeriesRideGroup): List<SeriesListItem>? {
        // Ignore groups that have no series
        val groupSeries = seriesGroup.series
        // A null or empty group yields null, so mapGroups drops it entirely, header included.
        if (groupSeries.isNullOrEmpty()) {
            return null
        }

        val items = mutableListOf<SeriesListItem>()

        // Header item
        val headerModel = SeriesHeaderModel(title = seriesGroup.title ?: "")
        // View types used by this mapper: 2 is the header, 1 a series row, 5 the show-more row.
        items.add(SeriesListItem(header = headerModel, viewType = 2))

        // Individual series items
        seriesGroup.series?.forEach { series ->
            items.add(buildSeriesItem(series))
        }

        // "Show more" button if applicable
        if (seriesGroup.moreSeriesAvailable == true) {
            // Even when more series are flagged, no show-more row appears if any required query
            // parameter is missing.
            buildShowMoreItem(seriesGroup)?.let {
                items.add(it)
            }
        }

        return items
    }

    /**
     * Builds a single series item for display
     */
    private fun buildSeriesItem(series: SeriesResponse): SeriesListItem {
        // Format times using the series' timezone
        val startTime = formatTime(series.startsAt, series.timeZoneName)
        val endTime = formatTime(series.endsAt, series.timeZoneName)

        // Calculate earnings with PCD Plus boost if applicable
        val baseEarnings = intOrZero(series.estimatedEarningsCents)
        // Missing base or boost amounts count as zero. For example, 1500 base plus 250 boost is
        // formatted from 1750 cents.
        val boostAmount = intOrZero(series.pcdPlus?.currentBoostAmountCents)
        val earnings = CurrencyFormat.formatCents(baseEarnings + boostAmount)

        // Join repeating days into one string
        val repeatingDays = series.repeatingDays?.joinToString { it } ?: ""

        // Map tags  
        val tags = buildTagItems(series.tags)

        // Map addresses
        val addresses = series.orderedWaypoints?.map { waypoint ->
            AddressRow(waypoint.location?.address ?: "")
        } ?: emptyList()

        return SeriesListItem(
            viewType = 1,
            series = SeriesDetails(
                startTime = startTime,
                endTime = endTime,
                estEarnings = earnings,
                repeatingDays = repeatingDays,
                addressList = addresses,
                tags = tags,
            ),
            seriesUuid = series.tripTemplateUuid,
        )
    }

    /**
     * Builds "Show more" button item if query params are available
     */
    private fun buildShowMoreItem(series: SeriesRideGroup): SeriesListItem? {
        // The toolbar title wins over the group title, and an empty title is used when both are
        // absent.
        val title = series.toolbarTitle ?: series.title ?:""

        // Extract filter parameters from query params
        val queryParams = series.queryParams ?: return null
        val minDate = queryParams.startTime ?: return null
        val maxDate = queryParams.endTime ?: return null
        val radiusMeters = queryParams.searchRadius ?: return null
        val originalAddress = queryParams.startAddress ?: return null
        // Without a time window, the filter falls back to the start time as a local timestamp
        // string with no zone.
        val timeOfDayFilter = series.timeWindow ?: minDate.toString("yyyy-MM-dd'T'HH:mm:ss")

        return SeriesListItem(
            header = null,
            viewType = 5,
            showMoreModel = ShowMoreSeriesModel(
                toolbarTitle = title,
                startTime = minDate,
                endTime = maxDate,
                searchRadius = radiusMeters,
                startAddress = originalAddress,
                timeWindowKey = timeOfDayFilter,
                urgentRidesOnly = false
            )
        )
    }

    /**
     * Maps RideTag objects to DynamicTagItem for UI tag rendering.
     * 
     * Icon mapping:
     * - TagType.URGENT -> lightning_bolt drawable
     * - Other types -> no icon
     * 
     * @param tags List of RideTag objects from API, or null
     * @return List of DynamicTagItem for horizontal tag display, or null if tags is null
     */
    private fun buildTagItems(tags: List<RideTag>?): List<DynamicTagItem>? {
        // Null tags stay null rather than becoming an empty list.
        return tags?.map { tag ->
            // Parse hex colors
            val textColorInt = ColorParser.parseColorOrFallback(tag.hexColorText)
            val bgColorInt = ColorParser.parseColorOrFallback(tag.hexColorBackground)
            
            // Map tag type to appropriate icon resource
            val iconRes = when (tag.valueType) {
                TagType.URGENT -> R.drawable.lightning_bolt
                else -> null // Only show icon for urgent tags
            }
            
            DynamicTagItem(
                text = tag.text ?: "",
                textColor = textColorInt,
                backgroundColor = bgColorInt,
                icon = iconRes
            )
        }
    }

    /**
     * Maps a list of series rides to display items
     */
    fun mapRides(rides: List<SeriesResponse>): List<SeriesListItem> {
        // Plain rows only, with no headers or show-more items, unlike mapGroups.
        return rides.map { buildSeriesItem(it) }
    }

    /**
     * Maps complete series group response to display items for series list
     */
    fun mapGroups(dataModel: SeriesGroupResponse?): List<SeriesListItem>? {
        val groups = dataModel?.groups ?: return null
        val items = groups.flatMap { buildGroupItems(it) ?: emptyList() }
        // A response whose groups all lack series goes through nullIfEmpty instead of being
        // returned as an empty list.
        return items.nullIfEmpty()
    }

    /**
     * Formats DateTime to compact time string in the series' timezone
     */
    private fun formatTime(dateTime: DateTime?, timeZoneId: String?): String {
        // A null compact time becomes an empty string before lowercasing.
        return (DateTimeUtils.compactTime(dateTime, timeZoneId) ?: "").toLowerCaseDefault()
    }
}
