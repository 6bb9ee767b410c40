/*
 * Decides whether a trip update should raise a notification. Trips without a state or id never do.
 */
package ride.notify

import us.cylevik.client.data.Trip

object RideNotificationFilter {

    fun shouldNotify(
        currentDriverId: Int?,
        trip: Trip,
        senderId: Int,
    ): Boolean {
        if (trip.state == null || trip.id == null) {
            return false
        }
        // With a known driver, the driver's own trip and updates that driver sent are skipped.
        // With no driver, every trip with state and id notifies.
        if (currentDriverId != null) {
            val tripDriverId = trip.driver?.id
            if (tripDriverId == currentDriverId || currentDriverId == senderId) {
                return false
            }
        }
        return true
    }
}
