/*
 * A ride's address string with nullable latitude and longitude.
 */
package us.cylevik.client.response.marketplace

class RideLocation(
    val address: String?,
    val lat: Double?,
    val lng: Double?
)
