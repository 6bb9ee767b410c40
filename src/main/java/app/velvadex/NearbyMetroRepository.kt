/*
 * Fetches nearby metro areas around a point by delegating to DriverApi, passing a count limit of
 * 100 unless the caller gives another.
 */
package app.velvadex

import app.rest.DriverApi

class NearbyMetroRepository(private val apiServiceV1: DriverApi) {
    
    suspend fun fetchNearbyMetros(
        searchLat: Double,
        searchLng: Double,
        countLimit: Int = 100
    ) = apiServiceV1.getNearbyMetroAreas(
            searchLat = searchLat,
            searchLng = searchLng,
            countLimit = countLimit
        )
}
