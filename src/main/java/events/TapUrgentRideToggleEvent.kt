/*
 * An analytics event named "Tapped Urgent Ride Notification Toggle" that carries the property map
 * supplied at construction.
 */
package events

import analytics.AnalyticsEvent

class TapUrgentRideToggleEvent(properties: Map<String, Any>) : AnalyticsEvent {
    private val eventName = "Tapped Urgent Ride Notification Toggle"
    override val name: String
        get() { return eventName }
    override val properties: Map<String, Any> = properties
}
