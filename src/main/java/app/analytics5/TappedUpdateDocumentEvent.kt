/*
 * Analytics event with a fixed name and a caller-supplied properties map.
 */
package app.analytics5

import analytics.AnalyticsEvent

class TappedUpdateDocumentEvent(override val properties: Map<String, Any>) : AnalyticsEvent {

    override val name = "Tapped Update Document"
}
