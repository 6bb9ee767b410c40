/*
 * Analytics event named "Detect Exit Navigation", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class DetectExitNavigationEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "Detect Exit Navigation"

}
