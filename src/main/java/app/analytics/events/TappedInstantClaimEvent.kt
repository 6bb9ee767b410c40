/*
 * Analytics event "Tapped Instant Claim", carrying the caller's property map.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedInstantClaimEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Instant Claim"
}
