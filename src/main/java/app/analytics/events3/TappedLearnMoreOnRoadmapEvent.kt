/*
 * Describes the "Tapped Learn More on Roadmap" analytics event under a fixed name, and its
 * properties default to null when omitted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedLearnMoreOnRoadmapEvent(properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped Learn More on Roadmap"
    override val properties: Map<String, Any>? = properties
}
