package cart.data

import android.content.Context
import app.driver.ClaimOverviewRepository
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.extensions2.isSameDate
import app.rest.DriverApi
import app.subscribers.MarketplaceSubscriber
import marketplace.cache.MarketplaceCache
import org.joda.time.DateTime
import rider.tags.TimeUtil
import safety.SafetyAttestationGate
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse

/**
 * This is a repository for interacting with the cart.
 **/
class ShoppingCartRepository(
    private val resDataSource: SecondsLeftResources,
    private val remoteDataSource: TripRemoteDataSource,
    private val prefsDataSource: DriverPrefsSource,
    private val commonResDataSource: ResourceFormatter,
    private val apiServiceV1: DriverApi,
    private val context: Context
) : ClaimOverviewRepository {

    /**
     * This exposes the consolidated cart items from [MarketplaceCache]
     */
    override fun getCartTrips(): TripsResponse? = MarketplaceCache.getTrips()

    /**
     * Format seconds left to a nicely formatted time-string
     */
    override fun formatSeconds(time: Long)= resDataSource.getSecondsLeftMessage(time)

    /**
     * Uses the title string, while formatSeconds uses the message string; both take seconds.
     */
    override fun formatDuration(time: Long) = resDataSource.getSecondsLeftTitle(time)


    /**
     * Get the specific trip object from the [MarketplaceCache]
     * @param tripId The id to look for
     */
    fun findCartTrip(tripId: Int): Trip? = MarketplaceCache.findTrip(tripId)

    /**
     * Removes trips from the cart.
     *
     * @param tripIds The ids of the trips to release.
     *
     * @return The result of the release request.
     */
    override suspend fun removeTripsFromCart(tripIds: Set<Int>): BulkTripResponse {

        // The ids-only request is used here; claiming also sends radius and home address.
        val request = BulkTripRequest(tripIds)
        return remoteDataSource.bulkUpdateTrips(request)
    }

    /**
     * Clears the [MarketplaceCache].
     */
    override fun clearCache() {
        MarketplaceCache.clearAll()
    }

    override fun disconnectSocket() {
        TimeUtil.getInstance().stopTimer()
    }

    /**
     * Called after the cart changed. When the cached cart holds no rides,
     * the timer is started.
     */
    fun notifyCartChanged() {
        val trips = getCartTrips()?.trips
        if (trips.isNullOrEmpty()) {
            TimeUtil.getInstance().startTimer()
        }
    }

    // Whether the timer is running
    fun updateTimer(): Boolean {
        return TimeUtil.getInstance().isRunning
    }

    suspend fun claimTripsAndSync(tripIds: Set<Int>): BulkTripResponse? {
        // Radius and home address come from driver prefs, with 15 miles and "" as fallbacks.
        val defaultRadius : Int = getDefaultRadius()
        val homeAddressName: String = getHomeAddressName()
        val request = BulkTripRequest(defaultRadius, homeAddressName, tripIds)

        val response = apiServiceV1.claimTrips( request)

        // A null response, a null fail list or an empty one all count as success and clear the
        // whole cache. Any failed entry instead refetches the server's IN_CART rides, so the cache
        // holds what is still in the cart.
        if ((response?.fail?.let { it1 -> it1.firstOrNull() }) == null) {
            MarketplaceCache.clearAll()  //if nothing went wrong, then clear everything
        } else {
            syncInCartRidesToCache()
        }

        // Runs in both branches; after a full clear the cart is empty, so the timer starts.
        notifyCartChanged()

        return response
    }

    /**
     * Ends the cart session by resuming the marketplace events.
     */
    fun endCartSession() {
        MarketplaceSubscriber.getOrCreate().resumeEvents()
    }

    /**
     * Add a set of tripIds to the subscriber
     */
    fun updateCartRides(tripIds: Set<Int>) {
        MarketplaceSubscriber.getOrCreate().subscribeToTrips(tripIds, context)
    }

    /**
     * Fetch [TripsResponse] from the server, and then replace [MarketplaceCache] with these
     * values.
     */
    suspend fun syncInCartRidesToCache() {
        val trips = getInCartRides()
        MarketplaceCache.setTrips(trips)
    }

    /**
     * Pauses the marketplace events.
     */
    fun resetCartSession() {
        MarketplaceSubscriber.getOrCreate().pause()
    }

    suspend fun getInCartRides(): TripsResponse {
        // getDriverId() is null when no driver is stored; intOrZero supplies the id sent then.
        return remoteDataSource.getTrips(getDriverId().intOrZero(), TripState.IN_CART)
    }

    public suspend fun removeRidesFromCartAndSync(tripIds: Set<Int>) {
        // The removal result is not checked: the cache is cleared and refilled from the server's
        // IN_CART list whatever the outcome, then the timer check runs.
        removeTripsFromCart(tripIds)
        MarketplaceCache.clearItems()
        syncInCartRidesToCache()

        notifyCartChanged()
    }

    fun getDriverId() = prefsDataSource.getDriverId()

    fun getDriverLabel() = prefsDataSource.getDriverLabel()

    fun getHomeAddressName() = prefsDataSource.getHomeAddressName()

    fun getDefaultRadius() = prefsDataSource.getDefaultRadius()

    fun getFormattedString(resId: Int, vararg args: Any?): String {
        return commonResDataSource.getString(resId, *args)
    }

    fun getPluralString(resId: Int, number: Int): String{
        return commonResDataSource.getPluralString(resId, number)
    }

    fun resolveColor(colorId: Int): Int {
        return commonResDataSource.getColor(colorId)
    }

    fun isRideStartingSoon(rideStartsAt: DateTime?): Boolean {
        // The gate gets only whether rideStartsAt falls on the same date as a fresh DateTime(), not the
        // time left.
        return SafetyAttestationGate
            .isSafetyAttestationRequired(context, DateTime().isSameDate(rideStartsAt))
    }


}
