/*
 * Analytics event named "Caregiving Experience Landing"; omitting properties leaves the map null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class CaregivingExperienceLanding(override val properties: Map<String, Any>? = null): AnalyticsEvent {
    private val eventName = "Caregiving Experience Landing"
    override val name get() = eventName
}
