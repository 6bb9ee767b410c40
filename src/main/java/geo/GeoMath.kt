/*
 * Computes the destination point reached from a start point, a distance and a heading on a
 * spherical earth, returning map coordinates.
 */
package geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Great-circle math on a spherical earth.
 */
object GeoMath {

    private const val EARTH_RADIUS_METERS = 6371009.0

    /**
     * The point distanceMeters away from [from] along the initial heading (degrees clockwise from
     * north).
     */
    @JvmStatic
    fun offset(from: LatLng, distanceMeters: Double, headingDegrees: Double): LatLng {
        // Arc length over the radius gives the central angle in radians; for example, 6371009 m is
        // exactly 1 radian.
        val angularDistance = distanceMeters / EARTH_RADIUS_METERS
        val heading = Math.toRadians(headingDegrees)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        // This gives the sine of the destination latitude. With heading 0, cos(heading) is 1 and
        // the sum reduces to sin(fromLat + angularDistance), so due north adds the whole angle to
        // the latitude.
        val sinLat = sin(fromLat) * cos(angularDistance) + cos(fromLat) * sin(angularDistance) * cos(heading)
        val toLat = asin(sinLat)
        // atan2 keeps the longitude change in the correct quadrant for headings on every side.
        val toLng = fromLng + atan2(
            sin(heading) * sin(angularDistance) * cos(fromLat),
            cos(angularDistance) - sin(fromLat) * sinLat
        )
        return LatLng(Math.toDegrees(toLat), Math.toDegrees(toLng))
    }
}
