/*
 * Describes the "Tapped Sign Up - Email" analytics event under a fixed name, and callers must pass
 * properties, which may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedSignUpEmailEvent(properties: Map<String, Any>?) : AnalyticsEvent {
    override val name: String = "Tapped Sign Up - Email"
    override val properties: Map<String, Any>? = properties
}
