/*
 * Analytics event named "Invitation Popover", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class InvitationPopover(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Invitation Popover"
}
