package app.pushpermission

import analytics.AnalyticsEvent

class SkippedPushPermission(
        private val properties: Map<String?, Any?>? = null) : AnalyticsEvent {
    private val name = "Skipped Push Notification Permissions"

    /**
     * Properties default to null; the event name never changes.
     */
    override fun getProperties(): Map<String?, Any?>? {
        return properties
    }

    override fun getName(): String {
        return name
    }
}
