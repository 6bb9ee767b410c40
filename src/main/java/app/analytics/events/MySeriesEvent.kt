/*
 * Analytics event "My Series", exposing the property map given by the caller.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class MySeriesEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "My Series"
}
