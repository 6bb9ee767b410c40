/*
 * Analytics event "Removed Trip from Cart"; its property map may hold null values.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class RemovedTripFromCartEvent(override val properties: Map<String, Any?>) : AnalyticsEvent {
    override val name: String = "Removed Trip from Cart"
}
