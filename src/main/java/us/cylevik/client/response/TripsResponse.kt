package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper

class TripsResponse(
    var trips: List<Trip>?,
    val meta: Meta?,
    val tripTemplateUuid: String?
) : ClientObject() {

    /**
     * A copy made through a JSON round trip, so changes to it leave this response as it is.
     */
    fun deepCopy(): TripsResponse? =
        GsonHelper.gson.let { it.fromJson(it.toJson(this), TripsResponse::class.java) }
}
