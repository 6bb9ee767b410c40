/*
 * Describes the "Tapped Sign Up - Phone Number" analytics event under a fixed name, and callers
 * must pass properties, which may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedSignUpPhoneNumberEvent(properties: Map<String, Any>?) : AnalyticsEvent {
    override val name: String = "Tapped Sign Up - Phone Number"
    override val properties: Map<String, Any>? = properties
}
