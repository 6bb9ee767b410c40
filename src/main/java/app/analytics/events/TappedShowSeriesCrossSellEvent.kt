/*
 * Analytics event "Tapped Show Series Cross-Sell"; properties may be omitted, leaving them null.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedShowSeriesCrossSellEvent(override val properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped Show Series Cross-Sell"
}
