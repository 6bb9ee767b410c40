/*
 * Analytics event named Promotion Details, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class PromotionDetailsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Promotion Details"
}
