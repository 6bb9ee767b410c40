/*
 * Holds one location fix. It has six fixed identity fields and optional readings that are set
 * after construction. Being a data class, its equality and hashing use only the six constructor
 * fields.
 */
package us.cylevik.client.events.data

import androidx.annotation.Keep
import app.extensions.floatOrZero
import app.extensions.pairHashCode
import us.cylevik.client.util.TaggedLogger
import org.joda.time.DateTime

@Keep
data class LocationUpdate(
    val userId: Int,
    val createdAt: DateTime,
    val lat: Double,
    val lng: Double,
    val tripId: Int,
    val deviceIdentifier: String
) {
    var bearing: Float? = null

    var accuracy: Float? = null

    var altitude: Double? = null

    var usingMockLocation : Boolean? = null

    var speed: Float? = null
    var userState : String? = null

    /**
     * Set from lat and lng when the object is built. It plays no part in data-class equality.
     */
    var uniqueId : Int = Pair(lat, lng).pairHashCode()

    var tripState  : String? = null

    var poorAccuracy : Boolean? = null

    companion object {
        const val EXPECTED_CLASS_NAME = "LocationUpdate"
    }

    fun isAccurateWithin100Meters() : Boolean {
        // The limit is inclusive: an accuracy of exactly 100.0 passes, while 100.1 fails and is
        // logged.
        val isAccurate = accuracy.floatOrZero() <= 100.0f
        if (!isAccurate) {
            TaggedLogger.logTrace("Point not within 100 meters")
        }
        return isAccurate
    }
}
