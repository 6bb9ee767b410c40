/*
 * Analytics event with the fixed name "Waypoint Alert" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class WaypointAlert(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Waypoint Alert"
}
