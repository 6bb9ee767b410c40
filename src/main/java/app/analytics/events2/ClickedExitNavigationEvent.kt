/*
 * Analytics event named "Clicked Exit Navigation"; its properties map is required.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class ClickedExitNavigationEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name = "Clicked Exit Navigation"

}
