/*
 * Coordinates sent to ask when to leave, as latitude and longitude.
 */
package us.cylevik.client.request

class LeaveAtRequest(
    val lat: Double,
    val lng: Double
)
