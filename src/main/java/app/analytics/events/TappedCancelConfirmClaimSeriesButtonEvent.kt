/*
 * Analytics event "Tapped Cancel Confirm Claim Series Button", carrying caller-supplied properties
 * unchanged in type.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedCancelConfirmClaimSeriesButtonEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Cancel Confirm Claim Series Button"
}
