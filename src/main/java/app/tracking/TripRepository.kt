package app.tracking

import analytics.AnalyticsEvent

/**
 * The approved-removal details were shown; properties name the trip, waypoint and rider.
 */
class TripRepository(override val properties: Map<String, Any?>?) : AnalyticsEvent {
    override val name = "Viewed Approved Removal Details"
}
