/*
 * Fetches nearby metro areas for a coordinate through DriverApi.getNearbyMetroAreas, passing
 * countLimit, which defaults to 5.
 */
package metro

import app.rest.DriverApi
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse

class NearbyMetroService(
    private val apiServiceV1: DriverApi
) {
    suspend fun fetchNearbyMetros(
        searchLat: Double,
        searchLng: Double,
        countLimit: Int = 5
    ): NearbyMetroResponse = apiServiceV1.getNearbyMetroAreas(
        searchLat,
        searchLng,
        countLimit
    )
}
