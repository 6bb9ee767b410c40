/*
 * Analytics event named "Signed Up For Location Alerts"; properties are required but may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class SignedUpForLocationAlerts(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "Signed Up For Location Alerts"
    override val name get() = eventName
}
