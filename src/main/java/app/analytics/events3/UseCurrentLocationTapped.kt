/*
 * Analytics event reported as "Tapped Use My Current Location"; properties are required but may be
 * null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class UseCurrentLocationTapped(override val properties: Map<String, Any>?) : AnalyticsEvent {
    private val eventName = "Tapped Use My Current Location"
    override val name get() = eventName
}
