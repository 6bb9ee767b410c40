package logging

import timber.log.Timber

/**
 * Facade over Timber. Besides the Android levels it logs at the app's own priorities, which the
 * planted trees route (see app.logging.CrashReportingTree): 101 tagged log, 102 crash-report message,
 * 103 reported exception, 104 error, 105 breadcrumb.
 */
object Hog {

    @JvmStatic
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    @JvmStatic
    fun log(priority: Int, message: String, vararg args: String) {
        Timber.log(priority, message, *args)
    }

    @JvmStatic
    fun detail(message: String, vararg args: String) {
        Timber.log(102, message, *args)
    }

    @JvmStatic
    fun debug(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun trace(message: String) {
        Timber.v(message)
    }

    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun exception(throwable: Throwable) {
        Timber.log(103, throwable)
    }

    @JvmStatic
    fun exceptionWithMessage(throwable: Throwable, message: String) {
        Timber.log(103, throwable, message)
    }

    @JvmStatic
    fun logThrowable(priority: Int, throwable: Throwable) {
        Timber.log(priority, throwable)
    }
}
