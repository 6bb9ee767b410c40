/*
 * A list of geocode results with the response's status string.
 */
package us.cylevik.client.response.geocode

class GeocodeResponse(
    val results: List<GeocodeResult>?,
    val status: String?
)
