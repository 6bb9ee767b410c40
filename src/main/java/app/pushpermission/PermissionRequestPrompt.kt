/*
 * Analytics event recorded when the notification permission request is shown.
 */
package app.pushpermission

import analytics.AnalyticsEvent

class PermissionRequestPrompt(
        override val properties: Map<String, Any?>? = null) : AnalyticsEvent {
    override val name = "Notification Permission Request"
}
