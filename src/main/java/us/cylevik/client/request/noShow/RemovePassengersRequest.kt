/*
 * Asks to remove one rider by id for a given RemovalType; the authorizer, detail and reason fields
 * default to null, so callers may leave them out.
 */
package us.cylevik.client.request.noShow

class RemovePassengersRequest(
    val type: RemovalType,

    val riderId: Int,

    val authorizerDescription: String? = null,

    val authorizerRole: String? = null,

    val additionalDetails: String? = null,

    val authorizerKey: String? = null,

    val reasonKey: String? = null
)
