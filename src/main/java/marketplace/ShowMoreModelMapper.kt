/*
 * Builds MarketplaceSearchCriteria from a ShowMoreModel by copying its time range, radius, start
 * address, window key and urgent flag. The caller supplies the sort method separately.
 */
package marketplace

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel

fun ShowMoreModel.toSearchCriteria(sort: MarketplaceSortMethod) = MarketplaceSearchCriteria(
    startTime = startTime,
    endTime = endTime,
    radius = searchRadius,
    address = startAddress,
    sortMethod = sort,
    timeWindowKey = timeWindowKey,
    urgentRidesOnly = urgentRidesOnly
)
