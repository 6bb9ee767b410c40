/*
 * Wraps DriverApi in suspend functions that must be called from a coroutine. Each method passes
 * its arguments unchanged to exactly one API call and returns that call's response, with no
 * caching, mapping or error handling of its own.
 */
package app.driver

import app.rest.DriverApi
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import us.cylevik.client.response.marketplace.RideGroupResponse

class TripApiRepository constructor(private val apiServiceV1: DriverApi) {

    /**
     * Sends the bulk request through the API's removeTripsFromCart call exactly as given.
     */
    suspend fun postBulkTrips(request: BulkTripRequest): BulkTripResponse = apiServiceV1.removeTripsFromCart(request)
    /**
     * Fetches marketplace trips for the given driver id, filtered by the given trip state.
     */
    suspend fun getTrips(driverId: Int, state: TripState): TripsResponse = apiServiceV1.getMarketplaceTrips(driverId, state)
    /**
     * Takes the same parameters as getRideGroups plus urgentRidesOnly, and passes them in the same
     * order to the expanded ride group endpoint.
     */
    suspend fun getExpandedRideGroups(startTime: String,
                              endTime: String,
                              radius: Int,
                              startAddress: String,
                              sortMethod: MarketplaceSort,
                              urgentRidesOnly: Boolean): ExpandedRideGroupResponse = apiServiceV1.getExpandedRideGroup(
        startTime, endTime, radius, startAddress, sortMethod, urgentRidesOnly
    )

    suspend fun getRideGroups(startTime: String,
                              endTime: String,
                              radius: Int,
                              startAddress: String,
                              sortMethod: MarketplaceSort): RideGroupResponse = apiServiceV1.getRideGroups(
        startTime, endTime, radius, startAddress, sortMethod
    )
}
