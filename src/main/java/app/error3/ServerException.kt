package app.error3

import us.cylevik.client.data.ClientObject

/**
 * Adds no members; path is passed on as the url of ApiErrorException.
 */
class ServerException(errorObject: ClientObject?, path: String, errorCode: Int) : ApiErrorException(errorObject, path, errorCode)
