package sortoption

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod

/**
 * One choice of the marketplace sort sheet.
 */
class SortOption(
    val title: String,
    val isSelected: Boolean,
    val sortMethod: MarketplaceSortMethod,
    val description: String? = null
)
