/*
 * Analytics event with the fixed name "Contact Attempt" and caller-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class ContactAttempt(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Contact Attempt"
}
