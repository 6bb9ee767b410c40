/*
 * Exposes the global marketplace.cache.MarketplaceCache object through instance methods, and
 * ClaimOverviewRepositoryImpl receives one instance as cacheDataSource. Each method forwards its
 * arguments to one call on that object, so entries written here are visible to code that uses the
 * global object directly. Grouped rides are stored per day, expanded rides per time window and
 * sort, and the cart trips in a separate slot.
 */
package app.driver

import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime
import us.cylevik.client.response.TripsResponse

class MarketplaceCache {
    /**
     * ignoreExpiration has no default here, while getItemByWindowAndSort and getItemByDate default
     * it to false, so those two skip expired entries unless asked.
     */
    fun getItemByKey(
        key: String,
        ignoreExpiration: Boolean
    ): MarketplaceItemResponse? {
        return marketplace.cache.MarketplaceCache.getItem(key, ignoreExpiration)
    }

    fun getItemByWindowAndSort(
        timeWindow: String,
        sort: MarketplaceSortMethod,
        ignoreExpiration: Boolean = false
    ): MarketplaceItemResponse? {
        return marketplace.cache.MarketplaceCache.getExpandedList(timeWindow, sort, ignoreExpiration)
    }

    fun getItemByDate(
        tabDate: DateTime,
        ignoreExpiration: Boolean = false
    ): MarketplaceItemResponse? {
        return marketplace.cache.MarketplaceCache.getGroupedForDay(tabDate, ignoreExpiration)
    }

    fun saveItemForTimeWindow(data: MarketplaceItemResponse, timeWindow: String) = marketplace.cache.MarketplaceCache.putExpandedList(data, timeWindow)

    fun saveItemForDay(data: MarketplaceItemResponse, selectedDay: DateTime) = marketplace.cache.MarketplaceCache.putGroupedForDay(data, selectedDay)

    fun clearCache() = marketplace.cache.MarketplaceCache.clearAll()

    /**
     * Forwards the size to removeTrip on the global cache.
     */
    fun setCartCount(size: Int) = marketplace.cache.MarketplaceCache.removeTrip(size)

    fun getTrips(): TripsResponse? = marketplace.cache.MarketplaceCache.getTrips()

    fun saveTrips(tripList: TripsResponse?) = marketplace.cache.MarketplaceCache.setTrips(tripList)
}
