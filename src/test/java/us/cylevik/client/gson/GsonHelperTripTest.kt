/*
 * Parses trip JSON through the app's shared Gson instance. It checks that snake_case keys land on
 * camelCase properties, that state and anchor strings become enum constants, and that the nested
 * route, organizer, waypoint and passenger objects are filled. A second test feeds an unrecognised
 * state and checks that the response's deepCopy is a separate object from the original.
 */
package us.cylevik.client.gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.TripsResponse

class GsonHelperTripTest {

    private val tripJson = """
        {"id": 42, "uuid": "trip-uuid", "state": "in_progress", "time_anchor": "drop_off",
         "time_zone_name": "America/Los_Angeles", "estimated_earnings": 2500,
         "planned_route": {"starts_at": "2024-03-05T16:00:00Z", "ends_at": "2024-03-05T16:45:00Z"},
         "organizer": {"first_name": "Ann", "last_name": "Lee"},
         "waypoints": [
           {"id": 7, "waypoint_type": "pick_up", "instructions": "Gate B",
            "location": {"address": "1 Main St", "lat": 37.5, "lng": -122.25},
            "passengers": [{"id": 3, "first_name": "Sam", "booster_seat": true,
                            "front_seat_authorized": true}],
            "rider_location_instructions": {"sam-slug": "Side door"}}
         ]}
    """.trimIndent()

    @Test
    fun readsTripWithSnakeCaseFieldsAndAdapters() {
        val trip = GsonHelper.gson.fromJson(tripJson, Trip::class.java)

        assertEquals(42, trip.id)
        assertEquals(TripState.IN_PROGRESS, trip.state)
        // wasStarted is true for the in_progress state parsed here.
        assertTrue(trip.wasStarted())
        assertEquals(TimeAnchor.DROP_OFF, trip.timeAnchor)
        assertEquals(2500, trip.estimatedEarnings)
        // The planned route's 2024-03-05T16:00:00Z start is read as a Joda DateTime. 1709654400000
        // is that instant in epoch milliseconds: 19787 days × 86400000 plus 16 hours.
        assertEquals(1709654400000L, trip.plannedStartsAt?.millis)
        assertEquals("Ann", trip.organizer?.firstName)

        val waypoint = trip.waypoints!!.single()
        assertTrue(waypoint.isPickup)
        assertEquals("1 Main St", waypoint.location?.address)
        // A delta of 0.0 demands an exact match, which holds because -122.25 is exactly
        // representable as a double.
        assertEquals(-122.25, waypoint.location?.lng!!, 0.0)
        // rider_location_instructions is read as a map keyed by the rider's slug string.
        assertEquals("Side door", waypoint.riderLocationInstructions?.get("sam-slug"))
        val rider = waypoint.passengers!!.single()
        assertEquals("Sam", rider.firstName)
        assertEquals(true, rider.boosterSeat)
        // frontSeatAuthorized() reports true when the parsed front_seat_authorized flag is true.
        assertTrue(rider.frontSeatAuthorized())
    }

    @Test
    fun unknownStateReadsAsNullAndCopyIsIndependent() {
        val response = GsonHelper.gson.fromJson(
            """{"trips": [{"id": 1, "state": "teleporting"}], "trip_template_uuid": "series-1"}""",
            TripsResponse::class.java
        )
        // An unrecognised state string does not throw; the trip's state is left null.
        assertNull(response.trips!!.single().state)
        assertEquals("series-1", response.tripTemplateUuid)

        // Replacing the copy's list leaves the original's single trip in place, so the copy is a
        // distinct object.
        val copy = response.deepCopy()!!
        copy.trips = emptyList()
        assertEquals(1, response.trips!!.size)
    }
}
