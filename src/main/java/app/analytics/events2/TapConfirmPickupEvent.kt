/*
 * Analytics event for tapping confirm pickup, with caller-supplied properties.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TapConfirmPickupEvent(properties: Map<String, Any>) : AnalyticsEvent {
    override val name = "Tapped Confirm Pickup"
    override val properties = properties
}
