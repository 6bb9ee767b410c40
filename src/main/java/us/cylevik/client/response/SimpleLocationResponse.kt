/*
 * An address string with nullable latitude and longitude as doubles.
 */
package us.cylevik.client.response

class SimpleLocationResponse(
    val address: String?,
    val lat: Double?,
    val lng: Double?
)
