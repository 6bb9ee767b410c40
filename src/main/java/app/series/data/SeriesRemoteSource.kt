/*
 * Fetches series details by uuid from the driver API.
 */
package app.series.data

import app.driver.profile2.DriverHomeInfo
import app.rest.DriverApi
import us.cylevik.client.response.SeriesResponse

class SeriesRemoteSource(private val apiServiceV1: DriverApi, private val prefs: DriverHomeInfo) {

    /**
     * Used to fetch series details.
     */
    suspend fun fetchSeries(uuid: String): SeriesResponse {
        // Each request also sends the home address, resolved from the driver home info at call
        // time.
        return apiServiceV1.getSeries(uuid, prefs.resolveHomeAddress())
    }
}
