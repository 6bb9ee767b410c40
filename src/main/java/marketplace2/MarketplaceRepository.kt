/*
 * Gathers marketplace data access behind one class. Expanded ride lists come from MarketplaceCache
 * when an entry exists; otherwise they come from RemoteDataSource and are written back to the
 * cache. The other members pass straight through to the preferences, socket and resource sources,
 * to TimeUtil, or to MarketplaceCache. Several of them implement ClaimOverviewRepository.
 */
package marketplace2

import app.driver.ClaimOverviewRepository
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import marketplace.MarketplaceSearchCriteria
import marketplace.cache.MarketplaceCache
import sorting.SortMethodCycler
import lanneRo.SearchSettings
import rider.tags.TimeUtil
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse

class MarketplaceRepository(
    private val remoteDataSource: RemoteDataSource,
    private val prefsDataSource: PreferencesDataSource,
    private val socketDataSource: SocketDataSource,
    private val resDataSource: ResourceFormatter
) : ClaimOverviewRepository {
    /**
     * Returns the cached expanded response for the request's time window and sort unless skipCache
     * is true or that entry has no expandedResponse. In either of those cases it fetches with
     * UTC-formatted times and the sort converted to MarketplaceSort.
     */
    suspend fun retrieveExpandedMarketplaceRides(
        request: MarketplaceSearchCriteria,
        skipCache: Boolean
    ): ExpandedRideGroupResponse {
        val cacheEntry = MarketplaceCache.getExpandedList(request.timeWindowKey, request.sortMethod)
        cacheEntry?.expandedResponse?.let {
            if (!skipCache) {
                return it
            }
        }
        // A time that formats to null becomes an empty string, and that empty string is sent to
        // the API.
        var start = Iso8601UtcDateTypeAdapter.formatUtc(request.startTime) ?: ""
        val end = Iso8601UtcDateTypeAdapter.formatUtc(request.endTime) ?: ""
        val convertedSortMethod = SortMethodCycler.toMarketplaceSort(request.sortMethod)

        val responseExpanded = remoteDataSource.fetchExpandedRides(
            startTime = start,
            endTime = end,
            radius = request.radius,
            startAddress = request.address,
            sortMethod = convertedSortMethod,
            urgentRidesOnly = request.urgentRidesOnly
        )

        val marketplaceItem = MarketplaceItemResponse(
            groupedResponse = null,
            expandedResponse = responseExpanded,
            sort = request.sortMethod
        )
        // Caches the fresh result under the time window key, with the sort held inside the item
        // and groupedResponse left null.
        MarketplaceCache.putExpandedList(marketplaceItem, request.timeWindowKey)

        return responseExpanded
    }

    fun getSavedValue(): String? {
       return prefsDataSource.getSavedValue()
    }

    fun getRideFilter(): SearchSettings {
        return prefsDataSource.getRideFilter()
    }

    /**
     * The request goes to the API's removeTripsFromCart endpoint through
     * RemoteDataSource.fetchBulkTrips.
     */
    override suspend fun removeTripsFromCart(tripIds: Set<Int>): BulkTripResponse {
        return remoteDataSource.fetchBulkTrips(BulkTripRequest(tripIds))
    }

    /**
     * Removes the trip only from the local cache and makes no API call.
     */
    fun removeRide(rideId: Int) {
        MarketplaceCache.removeTrip(rideId)
    }

    /**
     * Disconnects through the TimeUtil singleton rather than through socketDataSource.
     */
    override fun disconnectSocket() {
        TimeUtil.getInstance().disconnect()
    }

    fun subscribeToTrips(tripIds: Set<Int>) {
        socketDataSource.subscribeToTrips(tripIds)
    }

    override fun getCartTrips(): TripsResponse? {
        return MarketplaceCache.getTrips(ignoreExpiration = true)
    }

    /**
     * formatSeconds and formatDuration pass the same seconds value to different string resources.
     */
    override fun formatSeconds(seconds: Long): String {
        return resDataSource.getString(R.string.seconds_left_msg, seconds)
    }

    override fun formatDuration(seconds: Long): String {
        return resDataSource.getString(R.string.seconds_left_title, seconds)
    }

    override fun clearCache() {
        MarketplaceCache.clearAll()
    }
}
