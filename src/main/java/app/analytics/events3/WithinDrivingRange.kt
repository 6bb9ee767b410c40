/*
 * Analytics event named "Within Driving Range"; properties must be passed, and null is allowed.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class WithinDrivingRange(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "Within Driving Range"
    override val name get() = eventName
}
