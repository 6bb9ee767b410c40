package attributes

import com.datadog.android.Datadog

/**
 * Adds attributes to the user that the monitoring reports are tagged with, next to those
 * DatadogManager sets.
 */
object UserAttributes {

    fun set(attributes: Map<String, String>) {
        Datadog.addUserProperties(attributes)
    }
}
