package settings.mapping

/**
 * Holds the value of the driver's notification setting.
 */
class NotificationSettings(val notificationsEnabled: Boolean = true)
