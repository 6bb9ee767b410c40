/*
 * Wraps DriverApi calls for the marketplace. fetchExpandedRides forwards its arguments unchanged
 * to getExpandedRideGroup, renaming radius to searchRadius, and fetchBulkTrips forwards a
 * BulkTripRequest to removeTripsFromCart.
 */
package marketplace2

import app.rest.DriverApi
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse

class RemoteDataSource(
    private val apiServiceV1: DriverApi
) {

    suspend fun fetchExpandedRides(
        startTime: String,
        endTime: String,
        radius: Int,
        startAddress: String,
        sortMethod: MarketplaceSort,
        urgentRidesOnly: Boolean
    ): ExpandedRideGroupResponse {
        return apiServiceV1.getExpandedRideGroup(
            startTime = startTime,
            endTime = endTime,
            searchRadius = radius,
            startAddress = startAddress,
            sortMethod = sortMethod,
            urgentRidesOnly = urgentRidesOnly
        )
    }

    /**
     * Despite its name, this removes the request's trips from the cart.
     * MarketplaceRepository.removeTripsFromCart is the caller.
     */
    suspend fun fetchBulkTrips(request: BulkTripRequest): BulkTripResponse {
        return apiServiceV1.removeTripsFromCart(request)
    }
}
