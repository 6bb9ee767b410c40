/*
 * Analytics event named "Referral Share Sheet Opened", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class ReferralShareSheetOpened(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Referral Share Sheet Opened"
}
