/*
 * Analytics event sending caller-supplied properties under one fixed event name.
 */
package app.analytics7

import analytics.AnalyticsEvent

class TappedPausedCtaEvent(override val properties: Map<String, Any>) : AnalyticsEvent {

    override val name: String = "Tapped Paused CTA"
}
