/*
 * Analytics event named Tapped Promotion Terms, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class TappedPromotionTermsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Tapped Promotion Terms"
}
