/*
 * Builds one analytics event per call around the driver's slug from DriverHomeInfo and hands it to
 * EventSink. The online method sends through sendScreen and the offline method through sendTrack.
 */
package driver.events

import analytics.EventSink
import app.analytics.email.UpdateEmailEvent
import app.analytics.email.UpdatedEmailEvent
import app.driver.profile2.DriverHomeInfo

/**
 * Sends analytics events carrying the driver's slug
 */
class DriverEventTracker(
    private val dispatcher: EventSink,
    private val prefs: DriverHomeInfo
) {

    fun trackDriverOnline() {
        // A null slug becomes an empty string, so the event is still sent.
        val event = UpdatedEmailEvent(mapOf("velvaVex" to (prefs.getUserSlug() ?: "")))

        dispatcher.sendScreen(event)
    }

    fun trackDriverOffline() {
        val event = UpdateEmailEvent(mapOf("velvaVex" to (prefs.getUserSlug() ?: "")))

        dispatcher.sendTrack(event)
    }
}
