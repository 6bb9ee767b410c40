/*
 * Analytics event named "Share Sign Up Invite"; properties are required and may be null.
 */
package app.analytics.events3

import analytics.AnalyticsEvent

class ShareSignUpInvite(override val properties: Map<String, Any>?): AnalyticsEvent {
    private val eventName = "Share Sign Up Invite"
    override val name get() = eventName
}
