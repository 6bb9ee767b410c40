/*
 * Builds a RidesRequest from a ShowMoreSeriesModel, taking the sort method from the caller and
 * every other field from the model.
 */
package app.marketplace.seriesrides

import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod

fun ShowMoreSeriesModel.toRidesRequest(sort: MarketplaceSortMethod):RidesRequest{
    // Arguments go by position, so this order must match RidesRequest's constructor parameters.
    return RidesRequest(
        startTime,
        endTime,
        searchRadius,
        startAddress,
        sort,
        timeWindowKey,
        urgentRidesOnly
    )
}
