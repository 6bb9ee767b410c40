/*
 * Analytics event "Viewed Ride Series"; its property map allows null values.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ViewedRideSeriesEvent(override val properties: Map<String, Any?>) : AnalyticsEvent {
    override val name: String = "Viewed Ride Series"
}
