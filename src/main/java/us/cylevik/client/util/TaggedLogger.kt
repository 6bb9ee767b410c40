/*
 * Forwards log calls to Hog, tagging each one with the simple class name of the code that called
 * this object. callerTag reads a fresh stack trace and finds the first frame outside TaggedLogger.
 * simpleClassName then strips the package and any numeric anonymous-class suffixes. Every public
 * method sets the tag right before its Hog call.
 */
package us.cylevik.client.util

import logging.Hog
import java.util.regex.Pattern

object TaggedLogger {
    /**
     * Matches one or more trailing groups of a dollar sign followed by digits, such as $1$2 at the
     * end of a class name.
     */
    private val anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$")

    // The first frame from index 2 outside this object is the caller of the public logging method
    private fun callerTag() = Throwable().stackTrace.run {
        // Frames of this object from index 2 on, such as default-argument wrappers, are skipped.
        val index = (2 until size).firstOrNull { this[it].className != TaggedLogger::class.java.name }
        if (index != null) this[index].simpleClassName()
        else throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
    }

    /**
     * For example, a.b.Foo$1$2 loses its suffix and becomes Foo. a.b.Foo$Bar becomes Foo$Bar,
     * because a non-numeric suffix does not match.
     */
    private fun StackTraceElement.simpleClassName(): String {
        val matcher = anonymousSuffixPattern.matcher(className)
        val cleanClassName = if (matcher.find()) {
            matcher.replaceAll("")
        } else {
            className
        }
        return cleanClassName.substring(cleanClassName.lastIndexOf('.') + 1)
    }

    @JvmStatic
    fun logFormatted(data: String, vararg args: String) {
        Hog.tag(callerTag())
        // The vararg overload is called only when arguments are present; otherwise the
        // single-argument overload is used.
        if (args.isNotEmpty()) Hog.log(101, data, *args) else Hog.log(101, data)
    }

    @JvmStatic
    fun logFormattedDetail(data: String, vararg args: String) {
        Hog.tag(callerTag())
        if (args.isNotEmpty()) Hog.detail(data, *args) else Hog.detail(data)
    }

    @JvmStatic
    fun logDebug(data: String) {
        Hog.tag(callerTag())
        Hog.debug(data)
    }

    @JvmStatic
    fun logTrace(data: String) {
        Hog.tag(callerTag())
        Hog.trace(data)
    }

    @JvmStatic
    fun logInfo(data: String) {
        Hog.tag(callerTag())
        Hog.info(data)
    }

    fun logWarning(message: String) {
        Hog.tag(callerTag())
        Hog.log(105, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Hog.tag(callerTag())
        Hog.log(104, message)
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: String? = null) {
        Hog.tag(callerTag())
        if (message != null) {
            Hog.exceptionWithMessage(throwable, message)
        } else {
            Hog.exception(throwable)
        }
    }

    @JvmStatic
    fun logThrowable(e: Throwable) {
        Hog.tag(callerTag())
        Hog.logThrowable(104, e)
    }
}
