/*
 * Analytics event "Clicked Contact Dialog"; both the map and its values may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class ClickedContactDialogEvent(override val properties: Map<String, Any?>?) : AnalyticsEvent {
    override val name = "Clicked Contact Dialog"

}
