/*
 * Analytics event named "Lead"; properties must be passed, and null is permitted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class Lead(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "Lead"
    override val name get() = eventName
}
