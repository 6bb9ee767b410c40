/*
 * Analytics event for starting the marketplace tutorial, with caller-supplied properties.
 */
package analytics2

import analytics.AnalyticsEvent

class MarketplaceTutorialStartEvent(
    override val properties: Map<String, Any>
) : AnalyticsEvent {
    override val name: String = "Start Marketplace Tutorial"
}
