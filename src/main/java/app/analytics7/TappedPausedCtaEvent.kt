package app.analytics7

import analytics.AnalyticsEvent

/**
 * The properties map is returned as given; the name is fixed.
 */
class TappedPausedCtaEvent(private val properties: Map<String, Any>) : AnalyticsEvent {

    override fun getProperties(): Map<String, Any> = properties
    override fun getName(): String = eventName

    private val eventName: String = "Tapped Paused CTA"
}
