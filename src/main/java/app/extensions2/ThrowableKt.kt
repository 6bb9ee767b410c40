package app.extensions2

import android.content.Context
import app.error3.ApiErrorException
import app.error3.ConnectionException
import us.cylevik.client.data.ClientObject
import app.resources.StringIds
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Detect internal/debug strings that should never be shown to the user.
 */
private fun String.isInternalMessage(): Boolean {
    // Java class names contain "java."; stack trace lines contain .java: or .kt:
    return contains("java.") || contains(".java:") || contains(".kt:")
}

/**
 * Any exception type not handled below gives null.
 */
fun Throwable.getHttpStatusCode(): Int? {

    // A connection failure is reported as a server error
    if (this is ConnectionException) {
        return 500
    }

    if (this is ApiErrorException) {
        return this.errorCode
    }

    return null
}

/**
 * Extract a server sent error message in the order:
 * 1. First user message of the server's [ClientObject]
 * 2. User friendly message from the exception if not an internal debug message
 * 3. Generic error message
 */
fun Throwable.getUserMessage(context: Context? = null): String {
    // Network failures get fixed messages before any server message is checked. Only the
    // no-connection text comes from resources; the timeout and SSL texts are always English.
    when (this) {
        is UnknownHostException -> {
            return context?.getString(StringIds.error_internet)
                ?: "No network connection"
        }

        is SocketTimeoutException -> {
            return "Request timed out. Please try again."
        }

        is SSLPeerUnverifiedException -> return "Unauthorized connection"
    }

    // Pull server error first
    val clientObject = this.getClientObject()
    val serverMessage = clientObject?.userMessages?.firstOrNull()
    // A null or blank server message falls through to the exception message.
    if (!serverMessage.isBlankText()) {
        return serverMessage!!
    }

    // Next fallback to exception message
    val message = this.message
    // The exception message is used only if it is non-blank and holds no class names or stack
    // positions.
    if (!message.isBlankText() && !message!!.isInternalMessage()) {
        return message
    }

    // Without a context, the English text is used.
    return context?.getString(StringIds.error_server)
        ?: "It looks like we're having trouble with our servers right now."

}

/**
 * Retrieve the [ClientObject] from this exception if it's supported, otherwise return null.
 */
fun Throwable.getClientObject(): ClientObject? {
    // Only ApiErrorException carries a ClientObject. Every other type gives null.
    return if (this is ApiErrorException) {
        this.errorObject
    } else {
        null
    }
}
