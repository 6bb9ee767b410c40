/*
 * Analytics event "Tapped Dropped Off Rider With Adult", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class TappedDroppedOffRiderWithAdultEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "Tapped Dropped Off Rider With Adult"

}
