/*
 * Analytics event named "Didn't Get Text", with properties that default to null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class DidntGetText(override val properties: Map<String, Any>? = null): AnalyticsEvent {
    private val eventName = "Didn't Get Text"
    override val name get() = eventName
}
