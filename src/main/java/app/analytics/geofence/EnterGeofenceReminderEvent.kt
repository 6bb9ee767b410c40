/*
 * Analytics event named "Enter Geofence Reminder", carrying the caller's properties map.
 */
package app.analytics.geofence

import analytics.AnalyticsEvent

class EnterGeofenceReminderEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Enter Geofence Reminder"
}
