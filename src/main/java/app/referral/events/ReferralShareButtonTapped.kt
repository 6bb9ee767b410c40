/*
 * Analytics event named "Referral Share Button Tapped", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class ReferralShareButtonTapped(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Referral Share Button Tapped"
}
