package location.store

import us.cylevik.client.events.data.LocationUpdate

/**
 * The failed_coordinate table: location updates that could not be sent, kept until a later sync.
 */
interface FailedCoordinateDaoContract {

    fun insertAll(coordinates: List<LocationUpdate>)

    fun deleteByUniqueIds(coordinates: List<LocationUpdate>)

    fun deleteByTripId(tripId: Int)

    fun deleteAll()

    /**
     * Oldest first, at most limit rows.
     */
    fun getOldest(limit: Int): List<LocationUpdate>
}
