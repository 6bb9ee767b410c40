/*
 * Analytics event named "Tapped Eligibility Checkmark"; properties must be given, though null is
 * accepted.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedEligibilityCheckmark(override val properties: Map<String, Any>?): AnalyticsEvent  {
    private val eventName = "Tapped Eligibility Checkmark"
    override val name get() = eventName
}
