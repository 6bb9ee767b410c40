/*
 * A stop given by its location id and the ids of its passengers.
 */
package us.cylevik.client.data

class SimpleWaypointAttribute(
    var locationId: Int?,
    var passengerIds: List<Int>?
)
