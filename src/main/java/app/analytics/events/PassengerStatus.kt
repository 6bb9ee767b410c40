/*
 * Analytics event with the fixed name "Passenger Status" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class PassengerStatus(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Passenger Status"
}
