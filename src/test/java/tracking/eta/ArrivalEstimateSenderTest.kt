/*
 * Checks that ArrivalEstimateSender sends exactly one screen event. Its properties carry the stop
 * number, trip id, slug, the given string, the driver id and the whole minutes left until the
 * estimated arrival. The sink fails the test on any track event.
 */
package tracking.eta

import analytics.AnalyticsEvent
import analytics.EventSink
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ArrivalEstimateSenderTest {

    private val screens = mutableListOf<AnalyticsEvent>()
    private val sink = object : EventSink {
        override fun sendScreen(event: AnalyticsEvent) { screens += event }
        override fun sendTrack(event: AnalyticsEvent) = throw AssertionError("sent as a track")
    }

    @Test
    fun reportsTheMinutesLeftToTheStopAsAScreenEvent() {
        // 25 minutes 20 seconds ahead. The 20 second margin keeps the whole-minute count at 25
        // even if some time passes before the send.
        val eta = DateTime().plusMinutes(25).plusSeconds(20)

        ArrivalEstimateSender(sink).sendArrivalEstimate(2, 81, "trip-81", "dana-r", 7, eta)

        val properties = screens.single().properties!!
        assertEquals(2, properties["stopNum"])
        assertEquals(81, properties["tripID"])
        assertEquals("trip-81", properties["slug"])
        assertEquals("dana-r", properties["velvaVex"])
        assertEquals(7, properties["driverId"])
        // The minutes are a Long, so the expected value must be 25L for the equality to hold.
        assertEquals(25L, properties["minutesBeforePlannedArrival"])
    }
}
