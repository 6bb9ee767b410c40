/*
 * Converts a "show more series" model into search params, carrying its times, search radius, start
 * address and time-window key over and adding the caller's chosen sort.
 */
package marketplace.seriesSearch

import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod

fun ShowMoreSeriesModel.toSearchParams(sort: MarketplaceSortMethod): MarketplaceSearchParams =
    MarketplaceSearchParams(
        startTime   = startTime,
        endTime     = endTime,
        radius      = searchRadius,
        address     = startAddress,
        sortMethod  = sort,
        timeWindowKey = timeWindowKey
    )
