/*
 * Coordinates the marketplace cart across the cart manager, MarketplaceCache, the driver API and
 * preferences. syncInCartRidesToCache fills the cache with in-cart trips from the server.
 * removeInCartRidesIfNecessary later reads those trip ids back and asks the server to remove them.
 * restoreOrClearCart rebuilds the cart from the cache's earliest update time, or empties it when
 * that fails. The cart manager and cache are shared singletons, so these calls affect every other
 * user of them.
 */
package marketplace.container

import android.content.Context
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.rest.DriverApi
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.util.AppPreferences
import marketplace.cache.MarketplaceCache
import rider.tags.TimeUtil
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse

class MarketplaceContainerRepo(
        private val apiServiceV1: DriverApi,
        private val commonPrefs: DriverHomeInfo,
        private val context: Context
) {
    /**
     * Without a cached timestamp the cart manager is not consulted at all and false is returned.
     */
    private fun restoreCachedTrip(): Boolean {
        val earliestUpdatedAt = MarketplaceCache.earliestUpdatedAt()
        return if (earliestUpdatedAt != null) {
            TimeUtil.cartManager().restoreTrip(earliestUpdatedAt, context)
        } else {
            false
        }
    }

    fun hasActiveCart(): Boolean = TimeUtil.cartManager().isActive

    fun getCartId(): String = TimeUtil.cartManager().cartId()

    fun getDriverId(): Int? = commonPrefs.getResourceId()

    fun getDriverName(): String? = commonPrefs.getHomeAddress()

    suspend fun removeInCartRidesIfNecessary(): BulkTripResponse? =
        if (isCartEnabled() && !hasActiveCart()) {
            val tripsToRemove = MarketplaceCache.getTripIds()
            if (tripsToRemove != null) {
                val response = fetchBulkTrips(tripsToRemove)
                // The cart and cache are cleared only after the remove request returns; if the
                // request throws, both keep their trips.
                clearCart()
                MarketplaceCache.clearTrips()
                response
            } else {
                null
            }
        } else {
            null
        }


    fun clearCart() {
        TimeUtil.cartManager().reset()
    }

    suspend fun fetchBulkTrips(tripIds: Set<Int>): BulkTripResponse =
        apiServiceV1.removeTripsFromCart(BulkTripRequest(tripIds))

    suspend fun fetchInCartTrips(): TripsResponse = apiServiceV1.getMarketplaceTrips(
        intOrZero(getDriverId()),
        TripState.IN_CART
    )

    suspend fun syncInCartRidesToCache() {
        val response = fetchInCartTrips()
        // Overwrites the cached trips with the server's current in-cart list, which later feeds
        // getTripIds.
        MarketplaceCache.setTrips(response)
    }

    fun isCartEnabled(): Boolean = TimeUtil.cartManager().isEnabled()

    fun restoreOrClearCart(): Boolean {
        val restored = restoreCachedTrip()
        // A failed restore clears the cart, so afterwards it is either restored or empty.
        if (!restored) {
            TimeUtil.cartManager().clear()
        }
        return restored
    }

    fun saveLocation(lng: LatLng?) {
        AppPreferences.setLastHomeAddressLatLng(lng, context)
    }
}
