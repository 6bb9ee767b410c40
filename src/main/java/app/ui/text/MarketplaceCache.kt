/*
 * Exposes the static cache store as an instance so that it can be injected. Each method forwards a
 * single call, and any return value comes from the store unchanged. clearCache calls the store's
 * clearAll, while invalidateCache calls clearItems.
 */
package app.ui.text

import marketplace.cache.MarketplaceCache as MarketplaceCacheStore
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import org.joda.time.DateTime
import us.cylevik.client.response.TripsResponse

/**
 * Instance wrapper around [MarketplaceCacheStore].
 */
class MarketplaceCache {

    fun getItem(tabDate: DateTime, ignoreExpiration: Boolean = false): MarketplaceItemResponse? {
        return MarketplaceCacheStore.getGroupedForDay(tabDate, ignoreExpiration)
    }

    fun cacheItem(data: MarketplaceItemResponse, selectedDay: DateTime) {
        MarketplaceCacheStore.putGroupedForDay(data, selectedDay)
    }

    fun clearCache() {
        MarketplaceCacheStore.clearAll()
    }

    fun invalidateCache() {
        MarketplaceCacheStore.clearItems()
    }

    /**
     * The argument is handed to the store's removeTrip as a trip id.
     */
    fun setCacheSize(tripId: Int) {
        MarketplaceCacheStore.removeTrip(tripId)
    }

    fun getCachedTrips(): TripsResponse? {
        return MarketplaceCacheStore.getTrips()
    }

    fun cacheTrips(response: TripsResponse) {
        MarketplaceCacheStore.setTrips(response)
    }
}
