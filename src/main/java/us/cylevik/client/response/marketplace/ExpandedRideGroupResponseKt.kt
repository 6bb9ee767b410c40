package us.cylevik.client.response.marketplace

import us.cylevik.client.gson.GsonHelper
import com.google.gson.reflect.TypeToken

// Deep-copies the response through a JSON round trip and drops the trip from the copy.
fun ExpandedRideGroupResponse.removeRideClone(tripId: Int): ExpandedRideGroupResponse {
    // Changes go to a JSON round-trip copy. If Gson yields null, the receiver is returned
    // unchanged.
    val rideGroup: ExpandedRideGroupResponse = GsonHelper.gson.let {
        it.fromJson(it.toJson(this),
            object : TypeToken<ExpandedRideGroupResponse>() {}.type)
    } ?: return this

    val list: MutableList<Ride> = mutableListOf()

    // Rides with a null tripId never match and are kept. Null trips becomes an empty list.
    rideGroup.trips?.forEach {
        if (it.tripId != tripId) {
            list.add(it)
        }
    }

    rideGroup.trips = list

    return rideGroup
}
