/*
 * Promotions View analytics event; properties default to null when omitted.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class PromotionsViewEvent(override val properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String
        get() = "Promotions View"
}
