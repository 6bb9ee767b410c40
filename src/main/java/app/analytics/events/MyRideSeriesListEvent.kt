/*
 * Analytics event "My Ride Series List", with properties supplied at construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class MyRideSeriesListEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "My Ride Series List"
}
