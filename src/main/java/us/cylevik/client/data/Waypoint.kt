/*
 * One stop of a trip: its place, passengers, instructions, pickup or drop-off type, anchor flag,
 * arrive-by window, estimated and actual times and no-show deadline, all nullable.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class Waypoint : ClientResource() {
    var uuid: String? = null
    var tripId: Int? = null
    var position: Int? = null
    var location: Location? = null
    var accountLocation: Location? = null
    var passengers: List<Passenger>? = null
    var instructions: String? = null
    var riderLocationInstructions: Map<String, String>? = null
    var waypointType: TimeAnchor? = null
    var anchor: Boolean? = null
    var arriveByMin: DateTime? = null
    var arriveByMax: DateTime? = null
    var estimatedArrivesAt: DateTime? = null
    var actualArrivesAt: DateTime? = null
    var actualDepartsAt: DateTime? = null
    var noShowDeadline: DateTime? = null

    /**
     * True only for PICK_UP; a DROP_OFF or null type gives false.
     */
    val isPickup: Boolean
        get() = waypointType == TimeAnchor.PICK_UP

    /**
     * A null anchor flag counts as not anchored.
     */
    fun isAnchor(): Boolean = anchor == true
}
