package app.analytics5

import analytics.AnalyticsEvent

/**
 * The given properties map is returned unchanged on every call.
 */
class TappedUpdateDocumentEvent(private val properties: Map<String, Any>) : AnalyticsEvent {

    override fun getProperties(): Map<String, Any> = properties

    override fun getName() = "Tapped Update Document"
}
