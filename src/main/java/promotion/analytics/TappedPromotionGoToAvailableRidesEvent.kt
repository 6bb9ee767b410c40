/*
 * Analytics event named Tapped Promotion Go To Available Rides, carrying caller-supplied
 * properties.
 */
package promotion.analytics

import analytics.AnalyticsEvent

class TappedPromotionGoToAvailableRidesEvent(
    override val properties: Map<String, Any>
) : AnalyticsEvent {
    override val name: String
        get() = "Tapped Promotion Go To Available Rides"
}
