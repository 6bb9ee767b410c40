/*
 * Describes the "Tapped Open The Organizer App" analytics event under a fixed name, and its
 * properties default to null when omitted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedOpenOrganizerAppEvent(properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped Open The Organizer App"
    override val properties: Map<String, Any>? = properties
}
