/*
 * Asks the driver API for a trip's leave-by time, sending the last known position. It keeps a copy
 * in the shared TripStateManager.startTimes map keyed by trip id. The current location is also
 * read from TripStateManager.
 */
package driver.leaveby

import android.content.Context
import android.location.Location
import app.rest.DriverApi
import app.trip.TripStateManager
import org.joda.time.DateTime
import us.cylevik.client.request.LeaveAtRequest

class LeaveByRepo(
    private val context: Context,
    private val apiV1: DriverApi
) {
    suspend fun leaveBy(tripId: Int, lastLocation: Location): DateTime? {
        val body = LeaveAtRequest(lastLocation.latitude, lastLocation.longitude)

        return try {
            val leaveBy = apiV1.setLeaveAt(tripId, body)
                ?.body()?.leaveAt

            // A returned time is also stored in the TripStateManager start times under tripId.
            // removeCachedLeaveBy clears that entry.
            leaveBy?.let { TripStateManager.startTimes.put(tripId, it) }
            leaveBy
        } catch (e: Exception) {
            null
        }
    }

    fun removeCachedLeaveBy(tripId: Int) {
        TripStateManager.startTimes.remove(tripId)
    }

    fun getLastLocation(): Location? {
        return TripStateManager.getCurrentLocation(context)
    }
}
