/*
 * Describes the "Tapped Sign In Instead" analytics event under a fixed name, and its properties
 * default to null when omitted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedSignInInsteadEvent(properties: Map<String, Any>? = null) : AnalyticsEvent {
    override val name: String = "Tapped Sign In Instead"
    override val properties: Map<String, Any>? = properties
}
