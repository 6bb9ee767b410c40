package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * The trips that a bulk action on the cart changed, and those it could not change.
 */
class BulkTripResponse(
    val success: TripsResponse?,
    val fail: List<ClientObject>?
) : ClientObject()
