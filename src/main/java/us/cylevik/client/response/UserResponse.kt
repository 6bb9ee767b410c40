/*
 * Wraps the nullable Driver record as a ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Driver

class UserResponse(
    val driver: Driver?
) : ClientObject()
