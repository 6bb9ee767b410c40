/*
 * Analytics event "Tapped See Rides with Longer Commutes"; the property map defaults to null.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedSeeRidesWithLongerCommutesEvent(override val properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped See Rides with Longer Commutes"
}
