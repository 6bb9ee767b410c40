/*
 * Analytics event named "Tapped undo drop-off", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TappedUndoDropOffEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "Tapped undo drop-off"

}
