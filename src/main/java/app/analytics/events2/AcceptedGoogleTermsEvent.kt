/*
 * Analytics event named "Accepted Google Terms of Service"; its properties map is required.
 */
package app.analytics.events2

import analytics.AnalyticsEvent

class AcceptedGoogleTermsEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name = "Accepted Google Terms of Service"

}
