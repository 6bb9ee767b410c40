/*
 * Parses a trip with two waypoints and one route leg, then builds its map overview. It checks that
 * the polyline passes through unchanged. It also checks that the pins follow the leg's order,
 * carry local arrival times and mark the selected index.
 */
package us.cylevik.common.map

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapHelperTest {

    private val tripJson = """
        {"id": 5, "time_zone_name": "America/Los_Angeles",
         "planned_route": {"overview_polyline": "_p~iF~ps|U_ulLnnqC",
           "legs": [{"start_waypoint_id": 1, "end_waypoint_id": 2, "starts_at": "2024-03-05T16:00:00Z"}]},
         "waypoints": [
           {"id": 2, "location": {"lat": 40.7, "lng": -120.95},
            "estimated_arrives_at": "2024-03-05T16:45:00Z"},
           {"id": 1, "location": {"lat": 38.5, "lng": -120.2}}
         ]}
    """.trimIndent()

    @Test
    fun buildsOnePinPerRouteStopWithItsArrivalTime() {
        val trip = GsonHelper.gson.fromJson(tripJson, Trip::class.java)

        // selectedIndex 1 marks the second pin; the color is not checked.
        val overview = MapHelper.buildOverview(trip, color = 0xFF0000, selectedIndex = 1)

        assertEquals("_p~iF~ps|U_ulLnnqC", overview.overviewPolyline)
        val pins = overview.pins!!
        // Waypoint 1 comes first although it is listed second in the JSON, because the leg starts
        // at waypoint 1 and ends at waypoint 2.
        assertEquals(listOf(38.5, 40.7), pins.map { it.location.latitude })
        // 16:00Z and 16:45Z in America/Los_Angeles, which is UTC−8 on March 5, give 8:00a and
        // 8:45a. The first pin takes the leg's starts_at, since waypoint 1 has no estimated
        // arrival.
        assertEquals(listOf("8:00a", "8:45a"), pins.map { it.infoText })
        assertEquals(listOf(false, true), pins.map { it.selected })
    }
}
