package com.teltanix.driver.util

import us.cylevik.client.util.CategoryLogger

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
}
