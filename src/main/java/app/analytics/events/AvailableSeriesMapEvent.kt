/*
 * Analytics event "Available Series Map", whose properties come from the constructor argument.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class AvailableSeriesMapEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Available Series Map"
}
