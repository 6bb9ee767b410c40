/*
 * Maps a Location to a RideLocation by copying address, latitude and longitude.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.Location

fun Location.toRideLocation(): RideLocation {
    return RideLocation(
        address = this.address,
        lat = this.lat,
        lng = this.lng
    )
}
