/*
 * Analytics event reported under the name "MQL"; properties must be passed, and null is permitted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class Mql(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "MQL"
    override val name get() = eventName
}
