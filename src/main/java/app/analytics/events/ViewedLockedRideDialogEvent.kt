/*
 * Analytics event "Viewed Locked Ride Dialog", exposing caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ViewedLockedRideDialogEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Viewed Locked Ride Dialog"
}
