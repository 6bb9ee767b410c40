/*
 * Analytics event recorded when the user grants push notification permission.
 */
package app.pushpermission

import analytics.AnalyticsEvent

class GrantedPushPermission(
        override val properties: Map<String, Any?>? = null) : AnalyticsEvent {
    override val name = "Granted Push Notification Permissions"
}
