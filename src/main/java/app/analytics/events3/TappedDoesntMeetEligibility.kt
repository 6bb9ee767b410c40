/*
 * Analytics event reported as "Tapped Doesn't Meet Eligibility Requirements"; its properties
 * default to null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class TappedDoesntMeetEligibility(override val properties: Map<String, Any>? = null): AnalyticsEvent {
    private val eventName = "Tapped Doesn't Meet Eligibility Requirements"
    override val name get() = eventName
}
