/*
 * Declares cart operations: remaining-time text, reading the cached cart, clearing the cache,
 * disconnecting the socket and removing trips in bulk.
 */
package app.driver

import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse

interface ClaimOverviewRepository {
    fun formatDuration(seconds: Long): String
    fun formatSeconds(seconds: Long): String
    fun getCartTrips(): TripsResponse?
    fun clearCache()

    fun disconnectSocket()
    suspend fun removeTripsFromCart(
        tripIds: Set<Int>
    ): BulkTripResponse?
}
