/*
 * Analytics event named "Eligibility Confirmation"; properties are required but may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class EligibilityConfirmation(override val properties: Map<String, Any>?): AnalyticsEvent  {
    private val eventName = "Eligibility Confirmation"
    override val name get() = eventName
}
