/*
 * An analytics event named "Logged Out" that exposes the property map it was constructed with.
 */
package events

import analytics.AnalyticsEvent

class LoggedOutEvent(properties: Map<String, Any>) : AnalyticsEvent {
    private val eventName = "Logged Out"
    override val name: String
        get() { return eventName }
    override val properties: Map<String, Any> = properties
}
