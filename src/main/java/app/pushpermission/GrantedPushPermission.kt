package app.pushpermission

import analytics.AnalyticsEvent

class GrantedPushPermission(
        private val properties: Map<String?, Any?>? = null) : AnalyticsEvent {
    private val name = "Granted Push Notification Permissions"

    /**
     * Properties default to null; the event name never changes.
     */
    override fun getProperties(): Map<String?, Any?>? {
        return properties
    }

    /**
     * Fixed event name, identical for every instance of this class.
     */
    override fun getName(): String {
        return name
    }
}
