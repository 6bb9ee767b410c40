/*
 * Records driver contact analytics. Calls and SMS go through RideAnalytics with a fixed method
 * label, and contact-dialog clicks become a screen event built from the active trip.
 */
package app.trip.contact

import android.content.Context
import app.analytics.events2.ClickedContactDialogEvent
import app.analytics2.RideAnalytics
import app.analytics4.AnalyticsUtil
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.trip.ActiveTripState
import analytics.EventSink

/**
 * Tracks trip contact related analytics.
 */
class TripContactTracker(
    private val context: Context,
    private val prefs: DriverHomeInfo,
    private val dispatcher: EventSink
) {

    /**
     * Differs from trackSms only in the "Call" label.
     */
    fun trackCall(userDescription: String) {
        RideAnalytics.trackUserContacted(
            userDescription,
            "Call",
            context
        )
    }

    fun trackSms(userDescription: String) {
        RideAnalytics.trackUserContacted(
            userDescription,
            "SMS",
            context
        )
    }

    /**
     * With no active trip, the id goes through intOrZero and the slug and uuid become empty
     * strings, so the event is still sent.
     */
    fun sendTripListingEvent(eventName: List<String>) {
        val tripListing = ActiveTripState.currentTrip()
        val props = AnalyticsUtil.buildMaskedCallProperties(
            eventName,
            prefs.getUserSlug().orEmpty(),
            tripListing?.id.intOrZero(),
            tripListing?.slug.orEmpty(),
            tripListing?.uuid.orEmpty()
        )
        dispatcher.sendScreen(ClickedContactDialogEvent(props))
    }
}
