package events

import analytics.AnalyticsEvent

/**
 * Name is fixed here; callers supply all properties at construction.
 */
class ViewedResourceCenterEvent(properties: Map<String, Any>) : AnalyticsEvent {
    private val eventName = "Viewed Resource Center"
    override val name: String
        get() { return eventName }
    override val properties: Map<String, Any> = properties
}
