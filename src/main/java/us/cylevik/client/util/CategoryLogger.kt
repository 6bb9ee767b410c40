/*
 * Prefixes each message with a category label and appends the device time, then hands the line to
 * TaggedLogger.logFormatted. Subclasses can call the protected write method to add further
 * categories.
 */
package us.cylevik.client.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CategoryLogger {

    // Device-local timestamp appended to each logged line
    private fun timestamp(): String = synchronized(dateFormat) { dateFormat.format(Date()) }

    /**
     * SimpleDateFormat is not thread-safe, so timestamp locks on this instance while formatting.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ssZ", Locale.US)

    fun logApi(log: String) = write("API: $log")

    fun logAuth(log: String) = write("AUTH: $log")

    fun logCommunication(log: String) = write("COMMUNICATION: $log")

    fun logDeeplink(log: String) = write("DEEPLINK: $log")

    fun logLocationTracking(log: String) = write("LOCATION_TRACKING: $log")

    fun logPermissions(log: String) = write("PERMISSIONS: $log")

    fun logPushNotifications(log: String) = write("PUSH_NOTIFICATIONS: $log")

    protected fun write(log: String) = TaggedLogger.logFormatted("$log -- Device time: " + timestamp())
}
