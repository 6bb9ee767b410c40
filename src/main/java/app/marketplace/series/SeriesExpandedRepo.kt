/*
 * Returns expanded series rides for a search. They come from MarketplaceCache, keyed by time
 * window and sort, unless skipCache is set or nothing is cached. Otherwise they are fetched from
 * RemoteDataSource and stored in the cache. Preference lookups are passed through to
 * PrefsDataSource.
 */
package app.marketplace.series

import marketplace.cache.MarketplaceCache
import marketplace.seriesSearch.MarketplaceSearchParams
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import sorting.SortMethodCycler
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse

class SeriesExpandedRepo(
    private val remoteDataSource: RemoteDataSource,
    private val prefsDataSource: PrefsDataSource
) {
    suspend fun retrieveExpandedSeriesRides(
        request: MarketplaceSearchParams,
        skipCache: Boolean
    ): ExpandedSeriesGroupResponse {
        // The cache is read even when skipCache is true, but its result is used only when
        // skipCache is false.
        val cachedRides = MarketplaceCache.getExpandedSeriesList(
            request.timeWindowKey,
            request.sortMethod
        )?.expandedSeriesResponse

        return if (!skipCache && cachedRides != null) {
            cachedRides
        } else {
            // Times are sent as ISO 8601 UTC strings, and a null formatting result is sent as an
            // empty string.
            val startTime = Iso8601UtcDateTypeAdapter.formatUtc(request.startTime) ?: ""
            val endTime = Iso8601UtcDateTypeAdapter.formatUtc(request.endTime) ?: ""
            val sortMethod = SortMethodCycler.toMarketplaceSort(request.sortMethod)
            val remoteRides = remoteDataSource.fetchExpandedSeries(
                startTime,
                endTime,
                request.radius,
                request.address,
                sortMethod
            )

            // The fresh response is stored under its time window key together with its sort, so
            // later calls with the same key and sort can reuse it.
            MarketplaceCache.putExpandedSeriesList(
                MarketplaceItemResponse(
                    expandedSeriesResponse = remoteRides,
                    sort = request.sortMethod
                ),
                request.timeWindowKey
            )

            return remoteRides
        }
    }

    fun getHomeAddress() =
        prefsDataSource.getHomeAddress()

    fun getSavedFilter() =
        prefsDataSource.getSavedFilter()
}
