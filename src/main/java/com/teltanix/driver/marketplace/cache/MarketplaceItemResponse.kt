/*
 * Holds one cached marketplace result: any mix of ride-group, expanded, series and
 * surrounding-trips responses, with the sort method used and a refresh time. Every field has a
 * default, so callers pass only the responses they have. refreshDate defaults to the moment the
 * object is built. Only the two ride-group fields can be reassigned later.
 */
package com.teltanix.driver.marketplace.cache

import androidx.annotation.Keep

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod

import org.joda.time.DateTime

import us.cylevik.client.response.SeriesResponse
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
    val sort: MarketplaceSortMethod = MarketplaceSortMethod.RECOMMENDED,
    val refreshDate: DateTime = DateTime(),
)
