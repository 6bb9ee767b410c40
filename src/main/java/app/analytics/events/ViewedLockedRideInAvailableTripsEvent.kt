/*
 * Analytics event "Viewed Locked Ride in Available Trips", carrying the property map given at
 * construction.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ViewedLockedRideInAvailableTripsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Viewed Locked Ride in Available Trips"
}
