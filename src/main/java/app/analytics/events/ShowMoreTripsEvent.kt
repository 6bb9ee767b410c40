/*
 * Analytics event "Show More Trips", exposing the constructor's property map.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ShowMoreTripsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Show More Trips"
}
