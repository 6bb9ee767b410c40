/*
 * Analytics event "Pick Rides to Claim", carrying properties from the constructor.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class PickRidesToClaimEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Pick Rides to Claim"
}
