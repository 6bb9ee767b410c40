/*
 * Builds a deep copy of the response without one trip by serializing it with Gson and parsing it
 * back.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.gson.GsonHelper
import com.google.gson.reflect.TypeToken

fun RideGroupResponse.removeRideClone(tripId: Int): RideGroupResponse {
    val rideGroupResponse = GsonHelper.gson.let {
        it.fromJson<RideGroupResponse?>(it.toJson(this),
            object : TypeToken<RideGroupResponse>() {}.type)
    } ?: return this

    // Each group is copied again by its own removeRideClone; a null list stays null.
    rideGroupResponse.rideGroups = rideGroupResponse.rideGroups?.map {
        it.removeRideClone(tripId)
    }

    return rideGroupResponse
}
