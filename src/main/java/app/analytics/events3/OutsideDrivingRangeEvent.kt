/*
 * Describes the "Outside Driving Range" analytics event under a fixed name, and callers must pass
 * properties, which may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class OutsideDrivingRangeEvent(properties: Map<String, Any>?) : AnalyticsEvent {
    override val name: String = "Outside Driving Range"
    override val properties: Map<String, Any>? = properties
}
