/*
 * Analytics event named Scrolled Multiple Promotions, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class ScrolledMultiplePromotionsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Scrolled Multiple Promotions"
}
