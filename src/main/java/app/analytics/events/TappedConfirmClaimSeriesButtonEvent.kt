/*
 * Analytics event "Tapped Confirm Claim Series Button", with properties given by the caller.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedConfirmClaimSeriesButtonEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Confirm Claim Series Button"
}
