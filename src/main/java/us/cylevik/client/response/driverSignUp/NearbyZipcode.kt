/*
 * A zip code with city, state, coordinates and distance in miles.
 */
package us.cylevik.client.response.driverSignUp

class NearbyZipcode(
    val zipcode: String?,
    val city: String?,
    val state: String?,
    val lat: Double?,
    val lng: Double?,
    val distanceMiles: Double?
)
