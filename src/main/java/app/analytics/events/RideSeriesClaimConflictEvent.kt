/*
 * Analytics event "Ride Series Claim Conflict", exposing caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class RideSeriesClaimConflictEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Ride Series Claim Conflict"
}
