/*
 * Wraps a nullable list of MaskedNumber entries as a ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.MaskedNumber

class NoShowContactsResponse(
    val maskedNumbers: List<MaskedNumber>?
) : ClientObject()
