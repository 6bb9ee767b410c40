/*
 * Wraps a list of location points with a fixed coordinates topic. The companion checks whether the
 * class's runtime simple name still matches a stored expected name.
 */
package us.cylevik.client.events.data

import androidx.annotation.Keep
import us.cylevik.client.data.ClientObject

@Keep
class LocationEvent(
    val data : List<LocationUpdate>
) : ClientObject()
{
    private val topic = "coordinates"

    companion object {
        const val EXPECTED_CLASS_NAME = "LocationEvent"
        fun classIsObfuscated() : Boolean {
            return EXPECTED_CLASS_NAME != LocationEvent::class.java.simpleName
        }
    }
}
