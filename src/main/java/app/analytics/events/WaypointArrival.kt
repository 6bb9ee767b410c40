/*
 * Analytics event with the fixed name "Waypoint Arrival" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class WaypointArrival(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Waypoint Arrival"
}
