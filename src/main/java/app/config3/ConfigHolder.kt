/*
 * Holds a single Datadog Logger, built on first access, with network info, logcat, trace and RUM
 * bundling enabled.
 */
package app.config3

import com.datadog.android.log.Logger

object ConfigHolder {

    val config: Logger = Logger.Builder()
        .setNetworkInfoEnabled(true)
        .setLogcatLogsEnabled(true)
        .setBundleWithTraceEnabled(true)
        .setBundleWithRumEnabled(true)
        .build()

}
