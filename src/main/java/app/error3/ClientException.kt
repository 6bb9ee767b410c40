/*
 * Specializes ApiErrorException without adding members, passing path on as its url.
 */
package app.error3

import us.cylevik.client.data.ClientObject

class ClientException(errorObject: ClientObject?, path: String, errorCode: Int) : ApiErrorException(errorObject, path, errorCode)
