/*
 * Immutable marketplace search parameters: a time range, a radius, a start address, a sort method,
 * a time-window key and an urgent-only flag.
 */
package marketplace

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod

class MarketplaceSearchCriteria(
    val startTime: org.joda.time.DateTime,
    val endTime: org.joda.time.DateTime,
    val radius: Int,
    val address: String,
    val sortMethod: MarketplaceSortMethod,
    val timeWindowKey: String,
    val urgentRidesOnly: Boolean,
)
