/*
 * Analytics event recorded when the user skips the push notification permission step.
 */
package app.pushpermission

import analytics.AnalyticsEvent

class SkippedPushPermission(
        override val properties: Map<String, Any?>? = null) : AnalyticsEvent {
    override val name = "Skipped Push Notification Permissions"
}
