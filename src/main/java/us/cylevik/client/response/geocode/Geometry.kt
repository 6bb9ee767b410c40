/*
 * Holds a location as nullable latitude and longitude doubles.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class Geometry(
    val location: Location?
) {
    @Keep
    class Location(
        val lat: Double?,
        val lng: Double?
    )
}
