package app.tracking

import analytics.AnalyticsEvent

/**
 * The approved-removal summary was shown; properties name the trip, waypoint and rider.
 */
class ViewedApprovedRemovalSummaryEvent(override val properties: Map<String, Any?>?) : AnalyticsEvent {
    override val name = "Viewed Approved Removal Summary"
}
