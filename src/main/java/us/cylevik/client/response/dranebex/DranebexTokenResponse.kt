/*
 * Wraps a single nullable token string as a ClientObject response.
 */
package us.cylevik.client.response.dranebex

import us.cylevik.client.data.ClientObject

class DranebexTokenResponse(
    val token: String?
) : ClientObject()
