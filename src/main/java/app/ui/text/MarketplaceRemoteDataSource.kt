/*
 * Wraps DriverApi in suspend calls that pass their arguments straight through. There is no retry,
 * caching or error handling here, so API failures reach the caller.
 */
package app.ui.text

import app.rest.DriverApi
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.RideGroupResponse

class MarketplaceRemoteDataSource(
    private val apiServiceV1: DriverApi
) {
    /**
     * The bulk request is sent to the API's cart-removal call.
     */
    suspend fun fetchBulkTrips(request: BulkTripRequest): BulkTripResponse = apiServiceV1.removeTripsFromCart(request)

    suspend fun fetchDriverTrips(driverId: Int, state: TripState): TripsResponse = apiServiceV1.getMarketplaceTrips(driverId, state)

    /**
     * Arguments go to getRideGroups in the same order. startAddress may be null.
     */
    suspend fun fetchMarketplaceRides(
        startTime: String,
        endTime: String,
        radius: Int,
        startAddress: String?,
        sortMethod: MarketplaceSort
    ): RideGroupResponse {
        return apiServiceV1.getRideGroups(
            startTime,
            endTime,
            radius,
            startAddress,
            sortMethod
        )
    }
}
