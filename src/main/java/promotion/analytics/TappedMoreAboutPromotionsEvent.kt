/*
 * Analytics event named Tapped More About Promotions, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class TappedMoreAboutPromotionsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Tapped More About Promotions"
}
