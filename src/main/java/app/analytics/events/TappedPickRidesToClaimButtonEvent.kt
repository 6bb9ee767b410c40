/*
 * Analytics event "Tapped Pick Rides to Claim Button"; its property values may be null.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedPickRidesToClaimButtonEvent(override val properties: Map<String, Any?>) : AnalyticsEvent {
    override val name: String = "Tapped Pick Rides to Claim Button"
}
