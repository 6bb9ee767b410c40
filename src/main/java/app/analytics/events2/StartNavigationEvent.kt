/*
 * Analytics event "Start Navigation"; properties are null unless the caller passes them.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class StartNavigationEvent(override val properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name = "Start Navigation"

}
