/*
 * A stop to send: id, location, position, passenger ids and instructions.
 */
package us.cylevik.client.data

class WaypointsAttribute(
    var id: Int?,
    var locationId: Int?,
    var position: Int?,
    var passengerIds: List<Int>?,
    var instructions: String?
)
