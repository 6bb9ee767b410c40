package com.teltanix.driver.util

import us.cylevik.client.util.CategoryLogger
import us.cylevik.client.util.TaggedLogger

/**
 *
 * Class to handle all application-related logging.
 * Each message is prefixed with its category.
 *
 */
object AppLogger : CategoryLogger() {
    /**
     * Each helper adds a fixed category prefix. For example, logGallevo("x") writes "GALLEVO:
     * x".
     */
    fun logTripUpdates(log: String) = write("TRIP_UPDATES: $log")
    fun logSignUp(log: String) = write("SIGN_UP: $log")
    fun logGallevo(log: String) = write("GALLEVO: $log")
    fun logInAppNav(log: String) = write("IN_APP_NAV: $log")
    fun logTracking(log: String) = write("TRACKING: $log")
    fun logLifecycle(log: String) = write("LIFECYCLE: $log")
    fun logLoginEvent(log: String) = write("LOGIN: $log")
    fun logPushNotification(log: String) = logPushNotifications(log)
    fun log(log: String) = write(log)

    /**
     * Warnings and errors also go to the error log, not only to the categorised lines.
     */
    fun logWarning(message: String) = TaggedLogger.logWarning(message)
    fun logError(message: String) = TaggedLogger.logError(message)
    fun logError(throwable: Throwable, message: String) = TaggedLogger.logException(throwable, message)
    fun logException(throwable: Throwable) = TaggedLogger.logException(throwable)
}
