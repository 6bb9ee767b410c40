/*
 * Geocoding endpoint whose absolute @GET URL replaces the Retrofit base URL; address and key are
 * sent as query parameters.
 */
package app.restservice

import retrofit2.http.GET
import retrofit2.http.Query
import us.cylevik.client.response.geocode.GeocodeResponse

interface GeocodeApi {

    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun geocode(
            @Query("address") address: String,
            @Query("key") key: String
    ): GeocodeResponse
}
