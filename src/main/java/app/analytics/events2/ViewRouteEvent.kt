/*
 * Analytics event named "View Route", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class ViewRouteEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "View Route"

}
