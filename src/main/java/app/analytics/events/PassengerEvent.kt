/*
 * Analytics event with the fixed name "Passenger Event" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class PassengerEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Passenger Event"
}
