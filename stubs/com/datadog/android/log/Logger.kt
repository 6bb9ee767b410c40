// Stand-in for Datadog's logs module (com.datadog.android.log.Logger; dd-sdk-android-logs is not served,
// only the core). Monitoring only: nothing is sent; with logcat logs enabled a message goes to logcat.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val logcatLogsEnabled: Boolean) {

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcatLogsEnabled) {
            Log.i(TAG, if (attributes.isEmpty()) message else "$message $attributes", throwable)
        }
    }

    class Builder {
        private var logcatLogsEnabled = false

        fun setNetworkInfoEnabled(enabled: Boolean) = this

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcatLogsEnabled = enabled }

        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun setBundleWithRumEnabled(enabled: Boolean) = this

        fun build() = Logger(logcatLogsEnabled)
    }

    private companion object {
        const val TAG = "Datadog"
    }
}
