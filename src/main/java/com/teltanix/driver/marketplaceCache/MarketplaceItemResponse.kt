/*
 * Holds one cached marketplace result: a set of optional response objects, any of which may be
 * null, together with the sort method it was fetched under and a refresh time. The sort method
 * defaults to RECOMMENDED, and the refresh time defaults to the moment the object is constructed.
 */
package com.teltanix.driver.marketplaceCache

import androidx.annotation.Keep
import com.teltanix.driver.marketplace.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.marketplace.AvailableSeriesIdResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import us.cylevik.client.response.marketplace.SurroundingTripsResponse

@Keep
class MarketplaceItemResponse(
    var groupedResponse: RideGroupResponse? = null,
    var expandedResponse: ExpandedRideGroupResponse? = null,
    val seriesResponse: SeriesResponse? = null,
    val seriesGroupResponse: SeriesGroupResponse? = null,
    val expandedSeriesResponse: ExpandedSeriesGroupResponse? = null,
    val surroundingTripsResponse: SurroundingTripsResponse? = null,
    val seriesIdResponse: AvailableSeriesIdResponse? = null,
    val sort: MarketplaceSortMethod = MarketplaceSortMethod.RECOMMENDED,
    val refreshDate: DateTime = DateTime()
)
