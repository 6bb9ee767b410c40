/*
 * Analytics event "Tapped See Rides at Other Times"; properties are optional and default to null.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedSeeRidesAtOtherTimesEvent(override val properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped See Rides at Other Times"
}
