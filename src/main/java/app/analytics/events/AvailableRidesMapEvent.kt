/*
 * Analytics event "Available Rides Map", with its properties supplied at construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class AvailableRidesMapEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Available Rides Map"
}
