/*
 * Analytics event named "Invitation Sent", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class InvitationSent(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Invitation Sent"
}
