/*
 * Wraps a nullable list of MaskedGroup entries as a ClientObject response.
 */
package us.cylevik.client.response.maskedNumbers

import us.cylevik.client.data.ClientObject

class MaskedGroupsResponse(
    val maskedGroups: List<MaskedGroup>?
) : ClientObject()
