package sorting

import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import us.cylevik.client.request.MarketplaceSort

/**
 * Turns the marketplace sort chosen in the app into the API's sort value, and steps through the
 * sort methods in their declared order.
 */
object SortMethodCycler {
    fun toMarketplaceSort(sortMethod: MarketplaceSortMethod): MarketplaceSort = MarketplaceSort.valueOf(sortMethod.name)

    fun next(sortMethod: MarketplaceSortMethod): MarketplaceSortMethod {
        val methods = MarketplaceSortMethod.values()
        return methods[(sortMethod.ordinal + 1) % methods.size]
    }
}
