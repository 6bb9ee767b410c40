/*
 * Analytics event "Show More Series", with properties supplied by the caller.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ShowMoreSeriesEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Show More Series"
}
