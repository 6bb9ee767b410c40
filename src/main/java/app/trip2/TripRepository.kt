/*
 * Fetches one trip by UUID through DriverApi and returns the response unchanged.
 */
package app.trip2

import app.rest.DriverApi
import us.cylevik.client.response.TripResponse

class TripRepository(
    private val api: DriverApi,
) {

    suspend fun fetchTrip(uuid: String): TripResponse {
        return api.getTripByUuid(uuid)
    }
}
