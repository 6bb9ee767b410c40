package tracking

import com.teltanix.driver.util.AppLogger

/**
 * Writes an event's properties to the app log, e.g. {applicant_zipcode=30301}.
 */
object EventLogger {
    fun logEvent(properties: Map<String, Any?>) {
        AppLogger.log(properties.toString())
    }
}
