/*
 * Analytics event named Tapped Promotion for Details, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class TappedPromotionForDetailsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Tapped Promotion for Details"
}
