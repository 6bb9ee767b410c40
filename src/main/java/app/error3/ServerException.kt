package app.error3

import us.cylevik.client.data.ClientObject

/**
 * Adds no members; path is passed on as the url of ApiException2.
 */
class ServerException(errorObject: ClientObject?, path: String, errorCode: Int) : ApiException2(errorObject, path, errorCode)
