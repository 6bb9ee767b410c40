/*
 * Analytics event with the fixed name "Passenger Action" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class PassengerAction(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Passenger Action"
}
