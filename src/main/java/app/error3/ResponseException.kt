package app.error3

import us.cylevik.client.data.ClientObject
import java.io.IOException

/**
 * Not a subclass of ApiErrorException, so catch blocks for ApiErrorException do not catch it.
 */
class ResponseException(private val errorObject: ClientObject?, private val url: String, private val errorCode:Int) : IOException(errorObject?.userMessages?.firstOrNull() ?: "")
