package app.error3

import us.cylevik.client.data.ClientObject
import java.io.IOException

/**
 * Not a subclass of ApiException2, so catch blocks for ApiException2 do not catch it.
 */
class ResponseException(private val errorObject: ClientObject?, private val url: String, private val errorCode:Int) : IOException(errorObject?.userMessages?.firstOrNull() ?: "")
