/*
 * Analytics event "Declined Google Terms of Service", with properties that may be null.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class DeclinedGoogleTermsEvent(override val properties: Map<String, Any>?) : AnalyticsEvent {
    override val name = "Declined Google Terms of Service"

}
