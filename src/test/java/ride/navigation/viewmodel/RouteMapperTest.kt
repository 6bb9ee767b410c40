/*
 * Checks that RouteMapper builds a route from the first unfinished waypoint of a trip onward. It
 * also checks that the driver's GPS position is added to the points the map zooms to. In this test
 * a stop counts as finished when it has both an actual arrival and an actual departure time.
 */
package ride.navigation.viewmodel

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.cylevik.client.data.Location
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteMapperTest {

    /**
     * Builds a waypoint at the given place and coordinates. A done stop gets both actual times,
     * and an open stop gets none.
     */
    private fun stop(placeId: String, lat: Double, lng: Double, done: Boolean) = Waypoint().apply {
        location = Location().apply { this.placeId = placeId; this.lat = lat; this.lng = lng }
        if (done) {
            actualArrivesAt = DateTime(2026, 3, 2, 8, 0)
            actualDepartsAt = DateTime(2026, 3, 2, 8, 5)
        }
    }

    @Test
    fun routesFromTheCurrentStopOnAndZoomsOverTheDriverToo() {
        val trip = Trip().apply {
            waypoints = listOf(
                stop("place-home", 33.70, -84.40, done = true),
                stop("place-school", 33.75, -84.39, done = false),
                stop("place-office", 33.78, -84.38, done = false),
            )
        }
        // This is Android's platform Location, not the client data class of the same name.
        val driver = android.location.Location("gps").apply { latitude = 33.72; longitude = -84.41 }

        val route = RouteMapper().buildRoute(RouteMapper.RouteInput(trip, driver))

        // The finished first stop is left out.
        assertEquals(listOf("place-school", "place-office"), route.waypoints.map { it.placeId })
        // Every routed stop asks to stay on the same side of the road.
        assertTrue(route.waypoints.all { it.preferSameSideOfRoad })
        // The zoom points are the remaining stops in order, with the driver's position last.
        assertEquals(
            listOf(LatLng(33.75, -84.39), LatLng(33.78, -84.38), LatLng(33.72, -84.41)),
            route.zoomPoints
        )
    }
}
