/*
 * The previous and next ride, a trip template listing UUID, and a fail list of ClientObject
 * entries.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject

class SurroundingTripsResponse(
    val previousRide: PrevNextRide?,
    val nextRide: PrevNextRide?,
    val tripTemplateListingUuid: String?,
    val fail: List<ClientObject>?
) : ClientObject()
