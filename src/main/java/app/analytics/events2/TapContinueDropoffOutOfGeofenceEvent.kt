/*
 * Analytics event for continuing a dropoff outside the geofence, with caller-supplied properties.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TapContinueDropoffOutOfGeofenceEvent(properties: Map<String, Any>) : AnalyticsEvent {
    override val name = "Tapped Continue Dropoff Out Of Geofence"
    override val properties = properties
}
