/*
 * Analytics event recorded when the user denies push notification permission.
 */
package app.pushpermission

import analytics.AnalyticsEvent

class DeniedPushPermission(
        override val properties: Map<String, Any?>? = null) : AnalyticsEvent {
    override val name = "Denied Push Notification Permissions"
}
