package ridelist.model

import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel

/**
 * Builds the [RidesRequest] for the trips list from this model and [sort].
 */
fun ShowMoreModel.toRidesRequest(sort: MarketplaceSortMethod) : RidesRequest{
    // Arguments are passed by position, so they must follow the RidesRequest constructor order;
    // only sort comes from outside this model.
    return RidesRequest(startTime, endTime, searchRadius, startAddress, sort, timeWindowKey, urgentRidesOnly)
}
