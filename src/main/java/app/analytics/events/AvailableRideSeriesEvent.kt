/*
 * Analytics event "Available Ride Series", carrying whatever properties the caller passes in.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class AvailableRideSeriesEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Available Ride Series"
}
