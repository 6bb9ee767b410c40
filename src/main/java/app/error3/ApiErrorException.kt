/*
 * Defines an IOException whose message is the error object's first user message, or an empty
 * string.
 */
package app.error3

import us.cylevik.client.data.ClientObject
import java.io.IOException

open class ApiErrorException(

        val errorObject: ClientObject?, private val url: String, val errorCode: Int):
        IOException(errorObject?.userMessages?.firstOrNull() ?: "")
