/*
 * Mutable record of whether an SMS and a call have happened for one user, trip and waypoint.
 */
package app.config4

class ContactState(
    var isSmsOccurred: Boolean = false,
    var isCallOccurred: Boolean = false,
    val userId: Int,
    val tripId: Int?,
    val waypointIndex: Int
) {
    fun isSmsAndCallOccurred(): Boolean {
        return isSmsOccurred && isCallOccurred
    }
}
