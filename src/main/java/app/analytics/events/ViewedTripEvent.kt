/*
 * Analytics event "Viewed Trip", exposing the property map passed by the caller.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ViewedTripEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Viewed Trip"
}
