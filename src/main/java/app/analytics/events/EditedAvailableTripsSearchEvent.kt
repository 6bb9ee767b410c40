/*
 * Analytics event "Edited Available Trips Search", exposing constructor-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class EditedAvailableTripsSearchEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Edited Available Trips Search"
}
