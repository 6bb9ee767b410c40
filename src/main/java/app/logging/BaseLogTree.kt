/*
 * Base for Timber trees. Its helpers send exceptions and breadcrumb messages to Firebase
 * Crashlytics, and tagged messages to ConfigHolder.config. Subclasses decide which helper each log
 * call reaches.
 */
package app.logging

import app.config3.ConfigHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

abstract class BaseLogTree : Timber.Tree() {
    private val defaultTag: String = "rawmsg"

    /**
     * Without a throwable, the message is wrapped in a RuntimeException so Crashlytics still
     * records a non-fatal error.
     */
    protected fun reportException(msg: String, e: Throwable?) {
        if (e != null) FirebaseCrashlytics.getInstance().recordException(e)
        else FirebaseCrashlytics.getInstance().recordException(RuntimeException(msg))

    }

    protected fun reportMessage(info: String) {
        FirebaseCrashlytics.getInstance().log(info)

    }

    protected fun logWithTag(message: String,tag:String?, e: Throwable?) {
        // A null tag gives empty attributes instead of an entry holding null.
        val attributes: Map<String, String> = tag?.let { mapOf(
            "tag" to it
        ) }?: emptyMap()
        logWithAttributes(message,e,attributes)

    }

    protected fun logWithAttributes(message: String, e: Throwable?, attributes: Map<String, Any>) {
        ConfigHolder.config.i(message, e, attributes)
    }


}
