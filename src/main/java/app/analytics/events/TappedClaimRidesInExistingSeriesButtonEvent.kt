/*
 * Analytics event "Tapped Claim Rides in Existing Series Button", exposing the property map passed
 * at construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedClaimRidesInExistingSeriesButtonEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Claim Rides in Existing Series Button"
}
