/*
 * Describes the "Tapped to Submit Basic Info" analytics event under a fixed name, and callers must
 * pass properties, which may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedSubmitBasicInfoEvent(properties: Map<String, Any>?) : AnalyticsEvent {
    override val name: String = "Tapped to Submit Basic Info"
    override val properties: Map<String, Any>? = properties
}
