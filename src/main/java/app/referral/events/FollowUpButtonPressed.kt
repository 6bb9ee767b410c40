/*
 * Analytics event named "Follow Up Button Pressed", carrying the properties map it is given.
 */
package app.referral.events

import analytics.AnalyticsEvent

class FollowUpButtonPressed(properties: Map<String, Any?>) : AnalyticsEvent {
    override val properties = properties
    override val name = "Follow Up Button Pressed"
}
