/*
 * Checks that SignUpAnalytics reports sign-up property changes as screen events through an
 * EventSink. The fake sink collects screen events and fails the test on any track event. Each call
 * should add one event named "Sign Up Property Changed". Its properties hold the changed value and
 * the source screen under sourceUrl.
 */
package signup.verifystate

import analytics.AnalyticsEvent
import analytics.EventSink
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class SignUpAnalyticsTest {

    private val screens = mutableListOf<AnalyticsEvent>()
    private val analytics = SignUpAnalytics(object : EventSink {
        override fun sendScreen(event: AnalyticsEvent) { screens += event }
        // Throws, so any track call fails the test at once.
        override fun sendTrack(event: AnalyticsEvent) = throw AssertionError("sent as a track")
    })

    @Test
    fun eachChangedSignUpPropertyIsSentWithTheScreenItWasSeenOn() {
        analytics.trackFountainIdChanged("app-42", "documents")
        analytics.trackTrainingStarted(DateTime(2026, 3, 2, 9, 30, DateTimeZone.UTC), "training")
        analytics.trackTrainingStarted(null, "training")

        assertEquals(listOf("Sign Up Property Changed"), screens.map { it.name }.distinct())
        assertEquals(mapOf("fountainApplicantId" to "app-42", "sourceUrl" to "documents"), screens[0].properties)
        assertEquals("training", screens[1].properties!!["sourceUrl"])
        // Compares instants rather than text, so whatever zone the sent string carries does not
        // matter.
        assertEquals(DateTime(2026, 3, 2, 9, 30, DateTimeZone.UTC).millis,
            DateTime(screens[1].properties!!["trainingStartedAt"] as String).millis)
        // A missing start time is sent as the text "null", so the key is always there.
        assertEquals("null", screens[2].properties!!["trainingStartedAt"])
    }
}
