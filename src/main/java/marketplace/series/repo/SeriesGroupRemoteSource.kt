package marketplace.series.repo

import app.rest.DriverApi
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.response.marketplace.SeriesGroupResponse

class SeriesGroupRemoteSource(
    private val apiServiceV1: DriverApi
) {
    /**
     * Forwards every argument unchanged, including a null start address, to the API call.
     */
    suspend fun fetchSeriesGroups(
        startTime: String,
        endTime: String,
        radius: Int,
        startAddress: String?,
        sortMethod: MarketplaceSort,
    ): SeriesGroupResponse = apiServiceV1.getSeriesGroups(startTime, endTime, radius, startAddress, sortMethod)
}
