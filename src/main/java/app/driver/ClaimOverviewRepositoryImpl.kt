/*
 * Implements ClaimOverviewRepository by combining a marketplace cache, driver session values, two
 * remote APIs, a text formatter and a trip notifier. Each ride-loading method follows one pattern:
 * read a cached entry and return it unless skipCache is set; otherwise format the request's start
 * and end times as UTC ISO-8601 strings, call the API, write the result back to the cache and
 * return it. The grouped and expanded ride methods go through the injected MarketplaceCache
 * wrapper, while the series and surrounding-trip methods call the global
 * marketplace.cache.MarketplaceCache object directly, so both paths share one store.
 */
package app.driver

import app.driver.trips.RideDetailModel
import app.extensions.intOrZero
import app.rest.DriverApi
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import sorting.SortMethodCycler
import rider.tags.TimeUtil
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import us.cylevik.client.response.marketplace.SurroundingTripsResponse

/**
 * apiServiceV1 serves the series and surrounding-trip calls, while remoteDataSource serves the
 * grouped, expanded, cart and bulk calls.
 */
class ClaimOverviewRepositoryImpl constructor(
    private val cacheDataSource: MarketplaceCache,
    private val prefsDataSource: DriverSession,
    private val remoteDataSource: TripApiRepository,
    private val resDataSource: SecondsLeftText,
    private val socketDataSource: TripNotifier,
    private val cartNotifierDataSource: ContextProvider,
    private val apiServiceV1: DriverApi
) : ClaimOverviewRepository {

    /**
     * Sends all ids in one BulkTripRequest, then reloads the IN_CART trips and overwrites the
     * cached cart so that getCartTrips reflects the removal; the caller gets the bulk response,
     * not the refreshed list.
     */
    override suspend fun removeTripsFromCart(tripIds: Set<Int>): BulkTripResponse? {
        val request = BulkTripRequest(tripIds)
        val response = remoteDataSource.postBulkTrips(request)
        val cartList = fetchCartTrips()
        cacheDataSource.saveTrips(cartList)
        return response
    }

    override fun disconnectSocket() {
        val socket = TimeUtil.getSocket()
        socket.disconnect()
    }

    /**
     * Passes ignoreExpiration as true, so an expired entry is still returned.
     */
    fun getCachedItem(cacheKey: String): MarketplaceItemResponse? {
        return cacheDataSource.getItemByKey(cacheKey, true)
    }

    suspend fun getGroupedRides(
        request: RidesRequest,
        skipCache: Boolean
    ): RideGroupResponse? {
        val cached = cacheDataSource.getItemByDate(request.startTime)?.groupedResponse
        // Grouped results are cached per day keyed by request.startTime; with skipCache the lookup
        // still runs but its result is ignored, and the fresh data replaces the entry.
        if (cached != null && !skipCache) {
            return cached
        }
        // A null formatted time becomes an empty string instead of a null argument.
        val start = (Iso8601UtcDateTypeAdapter.formatUtc(request.startTime)).orEmpty()
        val end = (Iso8601UtcDateTypeAdapter.formatUtc(request.endTime)).orEmpty()
        val addr = request.address
        val radius = request.radius
        val sort = SortMethodCycler.toMarketplaceSort(request.sortMethod)
        val data = remoteDataSource.getRideGroups(start, end, radius, addr, sort)
        // The stored item carries only groupedResponse.
        cacheDataSource.saveItemForDay(MarketplaceItemResponse(groupedResponse = data), request.startTime)
        return data
    }

    suspend fun getGroupedSeriesRides(
        request: RidesRequest,
        skipCache:Boolean
    ): SeriesGroupResponse? {
        // Series groups use one cache slot that takes no date or sort, so any cached list is
        // returned whatever time range the request asks for.
        val cached = marketplace.cache.MarketplaceCache.getGroupedSeriesList()?.seriesGroupResponse
        if (cached != null && !skipCache) {
            return cached
        }
        val start = (Iso8601UtcDateTypeAdapter.formatUtc(request.startTime)).orEmpty()
        val end = (Iso8601UtcDateTypeAdapter.formatUtc(request.endTime)).orEmpty()
        val addr = request.address
        val radius = request.radius
        val sort = SortMethodCycler.toMarketplaceSort(request.sortMethod)
        // Fetched through apiServiceV1 rather than remoteDataSource.
        val data = apiServiceV1.getSeriesGroups(start,end,radius,addr,sort)
        marketplace.cache.MarketplaceCache.putGroupedSeriesList(data)
        return data
    }

    suspend fun fetchCartTrips(): TripsResponse? {
        // The id sent to getTrips comes from getTripCount, which reads the session's vehicle id,
        // converted by intOrZero.
        val driverId = getTripCount().intOrZero()
        val response = remoteDataSource.getTrips(driverId, TripState.IN_CART)
        return response
    }


    suspend fun retrieveExpandedMarketplaceRides(
        request: RidesRequest,
        skipCache: Boolean
    ): ExpandedRideGroupResponse? {
        // Expanded rides are cached per time-window key and sort method, so changing the sort for
        // the same window misses the cache and fetches again.
        val cached =
            cacheDataSource.getItemByWindowAndSort(request.timeWindowKey, request.sortMethod)
                ?.expandedResponse
        if (cached != null && !skipCache) {
            return cached
        }
        val start = Iso8601UtcDateTypeAdapter.formatUtc(request.startTime).orEmpty()
        val end = Iso8601UtcDateTypeAdapter.formatUtc(request.endTime).orEmpty()
        val sort = SortMethodCycler.toMarketplaceSort(request.sortMethod)
        val radius = request.radius
        val addr = request.address
        val ridesOnly = request.urgentRidesOnly
        val data = remoteDataSource.getExpandedRideGroups(start, end, radius, addr,sort, ridesOnly)
        // The stored item records the sort method alongside the expanded data, with
        // groupedResponse set to null.
        cacheDataSource.saveItemForTimeWindow(
            MarketplaceItemResponse(
                groupedResponse = null,
                expandedResponse = data,
                sort = request.sortMethod
            ), request.timeWindowKey
        )
        return data
    }

    suspend fun retrieveExpandedSeriesRides(
        request: RidesRequest,
        skipCache: Boolean
    ): ExpandedSeriesGroupResponse? {
        // Expanded series lists are looked up by time window and sort directly on the global cache
        // object.
        val cached =
            marketplace.cache.MarketplaceCache.getExpandedSeriesList(
                request.timeWindowKey,
                request.sortMethod
            )?.expandedSeriesResponse
        if (!skipCache && cached != null) {
            return cached
        }
        val start = Iso8601UtcDateTypeAdapter.formatUtc(request.startTime).orEmpty()
        val end = Iso8601UtcDateTypeAdapter.formatUtc(request.endTime).orEmpty()
        val sort = SortMethodCycler.toMarketplaceSort(request.sortMethod )
        val radius = request.radius
        val addr = request.address
        val data = apiServiceV1.getExpandedSeriesGroup(start, end, radius, addr, sort)
        marketplace.cache.MarketplaceCache.putExpandedSeriesList(
            MarketplaceItemResponse(
                expandedSeriesResponse = data,
                sort = request.sortMethod
            ), request.timeWindowKey
        )
        return data
    }

    /**
     * Surrounding trips are cached per uuid; skipCache defaults to false, so callers get the
     * cached value unless they pass true.
     */
    suspend fun retrieveSurroundingRides(
        uuid: String,
        skipCache: Boolean = false
    ): SurroundingTripsResponse? {
        val cached = marketplace.cache.MarketplaceCache.getSurroundingTrips(uuid)
        if (!skipCache && cached != null) {
            return cached
        }
        val data = apiServiceV1.getSurroundingTrips(uuid)
        marketplace.cache.MarketplaceCache.putSurroundingTrips(uuid, data)
        return data
    }

    /**
     * Drops items without a tripId and removes duplicates before notifying; for example tripIds 5,
     * null, 5 send the set {5}.
     */
    fun saveTripIdsFromItems(items: List<RideDetailModel>){
       socketDataSource.notifyTrips(items.mapNotNull { it.tripId }.toSet())
    }




    /**
     * Returns the cart as last saved in the cache, with no network call.
     */
    override fun getCartTrips(): TripsResponse? = cacheDataSource.getTrips()

    /**
     * formatSeconds returns the message text from SecondsLeftText, while formatDuration returns
     * its title text for the same seconds.
     */
    override fun formatSeconds(seconds: Long): String {
        return resDataSource.getSecondsLeftMessage(seconds)
    }

    override fun clearCache() = cacheDataSource.clearCache()


    override fun formatDuration(seconds: Long): String {
        return resDataSource.getSecondsLeftTitle(seconds)
    }


    /**
     * Returns the session's vehicle id, which fetchCartTrips uses as the id for getTrips.
     */
    fun getTripCount(): Int? = prefsDataSource.getVehicleId()

    fun getPrefsString(): String? = prefsDataSource.getDriverLabel()

    /**
     * getLastKnownLocation returns the session's home location, and getHomeLocation returns its
     * search location.
     */
    fun getLastKnownLocation(): LatLng? = prefsDataSource.getHomeLocation()

    fun getHomeLocation(): LatLng? = prefsDataSource.getSearchLocation()

    /**
     * Reports the session's alerts setting.
     */
    fun isLocationEnabled(): Boolean = prefsDataSource.isAlertsEnabled()

    /**
     * Passes the size to the cache's removeTrip.
     */
    fun setCartCountPref(size: Int) = cacheDataSource.setCartCount(size)
    /**
     * Calls setFlag on the session.
     */
    fun clearPrefs() = prefsDataSource.setFlag()
}
