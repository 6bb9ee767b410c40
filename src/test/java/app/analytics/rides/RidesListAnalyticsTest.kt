/*
 * Records the screen events sent by RidesListAnalytics through a fake sink. It then checks how the
 * list fields are merged into the caller's map when a ride row is tapped, both with and without a
 * list position.
 */
package app.analytics.rides

import analytics.AnalyticsEvent
import analytics.EventSink
import org.junit.Assert.assertEquals
import org.junit.Test

class RidesListAnalyticsTest {

    private val screens = mutableListOf<AnalyticsEvent>()
    /**
     * Only sendScreen calls are kept, in call order, so screens[0] and screens[1] match the two
     * taps below. Track events are dropped.
     */
    private val sink = object : EventSink {
        override fun sendScreen(event: AnalyticsEvent) {
            screens += event
        }

        override fun sendTrack(event: AnalyticsEvent) {}
    }

    @Test
    fun listFieldsOverwriteTheCallersAndKeepItsPositionWithoutAnIndex() {
        val analytics = RidesListAnalytics(sink)
        // The caller's numTrips and listPosition must be replaced, while tripId must pass through
        // unchanged.
        val callerData = mapOf("numTrips" to 99, "listPosition" to 7, "tripId" to 12)

        analytics.trackRideListItemTapped(3, 5, callerData)
        // A null position leaves the caller's listPosition of 7 in place instead of removing it.
        analytics.trackRideListItemTapped(null, 5, callerData)

        assertEquals(
            mapOf("numTrips" to 5, "listPosition" to 3, "tripId" to 12, "location" to "Available Rides"),
            screens[0].properties
        )
        assertEquals(7, screens[1].properties?.get("listPosition"))
        assertEquals("Added Trip to Cart", screens[0].name)
    }
}
