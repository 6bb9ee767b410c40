/*
 * Analytics event named "Refer And Earn", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class ReferAndEarn(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Refer And Earn"
}
