/*
 * Wraps a MaskedNumberList, which may be null, as a ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.MaskedNumberList

class MaskedNumbersResponse(
    val maskedNumbers: MaskedNumberList?
) : ClientObject()
