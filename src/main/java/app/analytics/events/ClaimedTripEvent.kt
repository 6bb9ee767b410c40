/*
 * Analytics event "Claimed Trip", with its property map supplied by the caller.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ClaimedTripEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Claimed Trip"
}
