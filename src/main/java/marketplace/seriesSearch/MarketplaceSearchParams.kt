/*
 * Inputs for one marketplace series search: time range, radius, start address, sort order and
 * time-window key.
 */
package marketplace.seriesSearch

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime

class MarketplaceSearchParams(
    val startTime: DateTime,
    val endTime: DateTime,
    val radius: Int,
    val address: String,
    val sortMethod: MarketplaceSortMethod,
    val timeWindowKey: String
)
