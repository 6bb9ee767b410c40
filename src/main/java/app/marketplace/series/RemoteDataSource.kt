/*
 * Forwards an expanded series group request to DriverApi and returns its response from a
 * suspending call. The request carries times as strings, the radius, an optional start address and
 * the sort.
 */
package app.marketplace.series

import app.rest.DriverApi
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse

class RemoteDataSource(private val apiService: DriverApi) {
    suspend fun fetchExpandedSeries(startTime: String, endTime: String, radius: Int, startAddress: String?,
                                    sortMethod: MarketplaceSort): ExpandedSeriesGroupResponse =
        apiService.getExpandedSeriesGroup(startTime, endTime, radius, startAddress, sortMethod)
}
