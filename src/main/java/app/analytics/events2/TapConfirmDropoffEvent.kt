/*
 * Analytics event for tapping confirm dropoff, carrying caller-supplied properties.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TapConfirmDropoffEvent(properties: Map<String, Any>) : AnalyticsEvent {
    override val name = "Tapped confirm dropoff"
    override val properties = properties
}
