/*
 * Analytics event named Exited Promotion Details, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class ExitedPromotionDetailsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Exited Promotion Details"
}
