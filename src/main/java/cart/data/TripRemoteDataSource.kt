/*
 * Passes cart trip calls straight to DriverApi. Bulk requests go to the cart removal endpoint, and
 * trip lists are fetched by driver id and trip state.
 */
package cart.data

import app.rest.DriverApi
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse

/**
 * Data layer object for interacting with [DriverApi]
 */
class TripRemoteDataSource(private val apiServiceV1: DriverApi) {

    /**
     * Only removes trips from the cart; no other bulk change is made.
     */
    suspend fun bulkUpdateTrips(request: BulkTripRequest) : BulkTripResponse {
      return apiServiceV1.removeTripsFromCart(request)
    }

    suspend fun getTrips(driverId: Int, state: TripState) : TripsResponse {
        return apiServiceV1.getMarketplaceTrips(driverId, state)
    }
}
