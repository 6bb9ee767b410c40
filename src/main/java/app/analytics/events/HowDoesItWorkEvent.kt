/*
 * Analytics event "How Does it Work", carrying the caller-supplied property map.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class HowDoesItWorkEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "How Does it Work"
}
