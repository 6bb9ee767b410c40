/*
 * Analytics event for leaving the marketplace tutorial early, with caller-supplied properties.
 */
package analytics2

import analytics.AnalyticsEvent

class MarketplaceTutorialEarlyExitEvent(
    override val properties: Map<String, Any>
) : AnalyticsEvent {
    override val name: String = "Marketplace Tutorial Early Exit"
}
