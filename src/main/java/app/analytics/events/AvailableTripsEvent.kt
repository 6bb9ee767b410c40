/*
 * Analytics event "Available Trips", exposing the property map given at construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class AvailableTripsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Available Trips"
}
