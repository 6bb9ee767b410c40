/*
 * Routes Timber log calls to Crashlytics, Bugsnag or the tagged logger, chosen by custom priority
 * codes 101 to 105. Any other priority, including the standard Android levels, is dropped.
 */
package app.logging

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.bugsnag.android.Severity

class CrashReportingTree : BaseLogTree() {

    private fun setErrorSeverity(event: Event) : Boolean {
        event.setSeverity(Severity.ERROR)
        return true
    }

    // Custom priority codes, each routed to one crash reporting call
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when(priority) {
            103 -> reportException(message,throwable)
            105 -> Bugsnag.leaveBreadcrumb(message)
            102 -> reportMessage(message)
            // The callback marks the event as an error and returns true, which tells Bugsnag to
            // send it.
            104  -> Bugsnag.notify(RuntimeException(message)) { event -> setErrorSeverity(event) }
            101 -> logWithTag(message,tag,throwable)
        }

    }
}
