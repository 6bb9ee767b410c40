/*
 * Analytics event named "Tapped can't find rider", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TappedCantFindRiderEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "Tapped can't find rider"

}
