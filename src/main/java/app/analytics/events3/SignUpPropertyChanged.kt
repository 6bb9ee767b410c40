/*
 * Analytics event named "Sign Up Property Changed"; unlike most of these events, its properties
 * cannot be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class SignUpPropertyChanged(override val properties: Map<String, Any>): AnalyticsEvent {
    private val eventName = "Sign Up Property Changed"
    override val name get() = eventName
}
