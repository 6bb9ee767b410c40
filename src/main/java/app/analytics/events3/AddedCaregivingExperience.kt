/*
 * Analytics event named "Added Caregiving Experience"; callers must pass properties, which may be
 * null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class AddedCaregivingExperience(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "Added Caregiving Experience"
    override val name get() = eventName
}
