/*
 * A metro's name, city, state, coordinates and distance in miles.
 */
package us.cylevik.client.response.driverSignUp

class NearbyMetro(
    val name: String?,
    val city: String?,
    val state: String?,
    val lat: Double?,
    val lng: Double?,
    val distanceMiles: Double?
)
