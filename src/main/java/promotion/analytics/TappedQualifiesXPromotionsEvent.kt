/*
 * Analytics event named Tapped Qualifies X Promotions, carrying caller-supplied properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class TappedQualifiesXPromotionsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String
        get() = "Tapped Qualifies X Promotions"
}
