/*
 * Sends analytics for a paused driver. A resume tap is logged as an in-ride event against the
 * current trip, with "home" as the source. A paused call-to-action tap goes through the event sink
 * with the driver's slug, id and the paused reason read from the settings singleton.
 */
package app.driver.paused

import analytics.EventSink
import android.content.Context
import app.analytics2.RideAnalytics
import app.analytics7.TappedPausedCtaEvent
import app.documents3.DocumentStatusTracker
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.resources.SettingsManager
import app.trip.ActiveTripState
import us.cylevik.client.response.DriverPausedInfo

/** Handles analytics for the paused driver state. */
class PausedRideHandler(val docAnalytics: DocumentStatusTracker,
                        private val dispatcher: EventSink,
                        private val prefs: DriverHomeInfo,
                        private val context: Context) {

    /**
     * Returns null when the driver settings or their inner settings are absent.
     */
    private fun findPausedInfo(): DriverPausedInfo? =
        SettingsManager.getInstance().driverSettings?.settings?.driverPausedInfo


    fun trackResumeClicked() {
        RideAnalytics.trackInRideEvent(context, "Clicked Resume Ride", ActiveTripState.currentTrip(), "home")
    }

    fun dispatchPausedEvent() {
        val pausedInfo = findPausedInfo()
        // Missing values fall back to an empty string or zero, so the event always carries all
        // three keys.
        val reasonText = pausedInfo?.reasonText ?:""
        val id = prefs.getResourceId().intOrZero()
        val slug = prefs.getDriver()?.slug ?: ""
        dispatcher.sendScreen(
            TappedPausedCtaEvent(
                properties = mapOf(
                    "velvaVex" to slug,
                    "driverId" to id,
                    "pausedReason" to reasonText
                )
            )
        )
    }
}
