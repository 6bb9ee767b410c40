/*
 * Analytics event "Series Claim Confirmation Popup", carrying the property map given at
 * construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class SeriesClaimConfirmationPopupEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Series Claim Confirmation Popup"
}
