/*
 * Serves ride and cart data as a ClaimOverviewRepository, backed by DriverApi calls, with
 * MarketplaceCache placed in front of ride and surrounding-trip lookups and holding the cart. The
 * cart calls chain together: addTripToCart refreshes the cached cart from getTripsInCart and
 * starts the TimeUtil timer, which disconnectSocket stops, while claimTrip and clearCache empty
 * the cache. The other methods forward to DriverProfileDataSource for stored driver values and to
 * ResourceFormatter for strings, plurals and colors.
 */
package app.driver.profile

import android.content.Context
import app.driver.ClaimOverviewRepository
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.extensions2.isSameDate
import app.rest.DriverApi
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import marketplace.cache.MarketplaceCache
import rider.tags.TimeUtil
import safety.SafetyAttestationGate
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.client.response.promotions.IncentivesResponse

class RideDetailsRepository(
    private val apiServiceV1: DriverApi,
    private val prefsDataSource: DriverProfileDataSource,
    private val resDataSource: ResourceFormatter,
    private val context: Context
): ClaimOverviewRepository {

    /**
     * With a cacheKey, a cache miss falls back to the API; without one, the cache is never
     * consulted.
     */
    suspend fun getRide(uuid: String, cacheKey: String?): Ride {
        return if (cacheKey != null) {
            MarketplaceCache.findRideByUuid(uuid, cacheKey) ?: apiServiceV1.getRideDetails(uuid)
        } else {
            apiServiceV1.getRideDetails(uuid)
        }
    }

    /**
     * The cache is read even when skipCache is true, and its value is then ignored. Any network
     * result overwrites the cached entry for this uuid, so skipCache works as a forced refresh.
     */
    suspend fun retrieveSurroundingRides(uuid: String, skipCache: Boolean = false): SurroundingTripsResponse {
        val surroundingTrips = MarketplaceCache.getSurroundingTrips(uuid)
        return if (skipCache || surroundingTrips == null) {
            val trips: SurroundingTripsResponse = apiServiceV1.getSurroundingTrips(uuid)
            MarketplaceCache.putSurroundingTrips(uuid, trips)
            trips
        } else {
            surroundingTrips
        }
    }

    /**
     * The cache is cleared before the refreshed cart is stored, so no earlier items survive. The
     * timer then restarts from the earliest cached update, or from a new DateTime when there is none.
     * The add response is returned, not the refreshed cart.
     */
    suspend fun addTripToCart(tripId: Int): TripsResponse {
        // The add call runs first, so if it throws, the cache and the timer are left as they were.
        val addTripResponse = apiServiceV1.addTripToCart(tripId)

        MarketplaceCache.clearItems()

        val currentTrips = getTripsInCart()
        MarketplaceCache.setTrips(currentTrips)
        val earliestUpdatedAt = MarketplaceCache.earliestUpdatedAt() ?: org.joda.time.DateTime()
        TimeUtil.getInstance().start(earliestUpdatedAt, context)
        return addTripResponse
    }

    /**
     * Sends a one-trip claim built from the stored search radius and home address string; the
     * cache is cleared only after the claim call returns.
     */
    suspend fun claimTrip(tripId: Int): BulkTripResponse {
        val driverRadius = prefsDataSource.searchRadius
        val addressString = prefsDataSource.homeAddress
        val tripIds = setOf(tripId)
        val claimRequest = BulkTripRequest(driverRadius, addressString, tripIds)

        val response = apiServiceV1.claimTrips(claimRequest)
        MarketplaceCache.clearItems()
        return response
    }

    suspend fun getTripsInCart(): TripsResponse {
        // driverId is null when no driver is stored; intOrZero turns that case into an Int before
        // the request.
        val driverId = prefsDataSource.driverId.intOrZero()
        return apiServiceV1.getMarketplaceTrips(driverId, TripState.IN_CART)
    }

    /**
     * Reads only MarketplaceCache and makes no network call, so null is a possible result.
     */
    override fun getCartTrips(): TripsResponse? {
        return MarketplaceCache.getTrips()
    }

    suspend fun getIncentives(promoUuids: List<String>): IncentivesResponse {
        return apiServiceV1.getPromotionsByUuids(promoUuids)
    }

    /**
     * Stops the TimeUtil singleton that addTripToCart starts.
     */
    override fun disconnectSocket() {
        TimeUtil.getInstance().stop()
    }

    /**
     * Sets the flag that getIsFlagEnabled then reports as true.
     */
    fun markOnboardingSeen() {
        prefsDataSource.setFlag(true)
    }

    fun isWithinRideWindow(rideStartsAt: org.joda.time.DateTime): Boolean {
        // The gate receives only whether a new DateTime and rideStartsAt share a date.
        val isSameDate = org.joda.time.DateTime().isSameDate(rideStartsAt)
        return SafetyAttestationGate.isSafetyAttestationRequired(context, isSameDate)
    }

    fun formatString(resId: Int, vararg args: Any): String {
        return resDataSource.getString(resId, *args)
    }

    /**
     * formatSeconds and formatDuration take the same seconds value but use different string
     * resources, the message and the title.
     */
    override fun formatSeconds(seconds: Long): String {
        return resDataSource.getString(R.string.seconds_left_msg, seconds)
    }
    override fun formatDuration(seconds: Long): String {
        return resDataSource.getString(R.string.seconds_left_title, seconds)
    }
    fun getColor(colorId: Int): Int {
        return resDataSource.getColor(colorId)
    }

    fun getDriverName(): String {
        return prefsDataSource.driverName
    }

    fun getCurrentLocation(): LatLng? {
        return prefsDataSource.currentLocation
    }

    fun getHomeLocation(): LatLng? {
        return prefsDataSource.homeLocation
    }

    fun getIsFlagEnabled(): Boolean {
        return prefsDataSource.isFlagEnabled
    }

    fun getQuantityString(resId: Int, number: Int): String {
        return resDataSource.getPluralString(resId, number)
    }

    /**
     * Uses clearAll, unlike the clearItems called after add and claim.
     */
    override fun clearCache() {
        MarketplaceCache.clearAll()
    }

    /**
     * Unlike add and claim, removal leaves MarketplaceCache untouched.
     */
    override suspend fun removeTripsFromCart(tripIds: Set<Int>): BulkTripResponse {
        val request = BulkTripRequest(tripIds)
        return apiServiceV1.removeTripsFromCart(request)
    }

}
