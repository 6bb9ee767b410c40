/*
 * Exposes the DriverApi nearby-zip-code request as a suspend call. The search coordinates are
 * required, the driver coordinates are optional, and countLimit defaults to 15 unless the caller
 * passes another value or null.
 */
package zipcode.map

import app.rest.DriverApi
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse

class NearbyZipcodeService(private val apiServiceV1: DriverApi) {
    suspend fun fetchNearbyZipcodes(
        searchLat: Double,
        searchLng: Double,
        driverLat: Double? = null,
        driverLng: Double? = null,
        countLimit: Int? = 15
    ): NearbyZipcodeResponse {
        return apiServiceV1.getNearbyZipcodes(
            searchLatitude = searchLat,
            longitude = searchLng,
            countLimit = countLimit,
            driverLatitude = driverLat,
            driverLongitude = driverLng
        )
    }
}
