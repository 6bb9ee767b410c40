/*
 * Analytics event named "Tapped Edit Availability"; properties are optional and default to null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedEditAvailability(override val properties: Map<String, Any>? = null): AnalyticsEvent {
    private val eventName = "Tapped Edit Availability"
    override val name get() = eventName
}
