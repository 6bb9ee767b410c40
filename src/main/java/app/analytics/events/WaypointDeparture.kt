/*
 * Analytics event with the fixed name "Waypoint Departure" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class WaypointDeparture(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Waypoint Departure"
}
