/*
 * Analytics event "Tapped Claim Series Button", carrying caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedClaimSeriesButtonEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Claim Series Button"
}
