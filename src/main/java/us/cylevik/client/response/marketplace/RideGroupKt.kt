package us.cylevik.client.response.marketplace

import us.cylevik.client.gson.GsonHelper
import com.google.gson.reflect.TypeToken

// Deep-copies the group through a JSON round trip and drops the ride from the copy.
fun RideGroup.removeRideClone(tripId: Int): RideGroup {
    // Changes go to a JSON round-trip copy. If Gson yields null, the receiver is returned
    // unchanged.
    val rideGroup = GsonHelper.gson.let {
        it.fromJson<RideGroup?>(it.toJson(this@removeRideClone),
            object : TypeToken<RideGroup>() {}.type)
    } ?: return this

    val list: MutableList<Ride> = mutableListOf()

    // Rides with a null tripId are kept. Null rides becomes an empty list.
    rideGroup.rides?.forEach {
        if (it.tripId != tripId) {
            list.add(it)
        }
    }

    rideGroup.rides = list

    return rideGroup
}
