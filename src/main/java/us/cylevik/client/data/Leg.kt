/*
 * Holds one route leg between two waypoints, with its timing, distance and duration. Several of
 * these fields can be set only from inside the class, and legs sort by position.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class Leg constructor() : ClientResource(), Comparable<Leg> {

    var startWaypointId: Int? = null

    var endWaypointId: Int? = null

    var startLoc: Int? = null

    var endLoc: Int? = null

    var departsAt: DateTime? = null

    var arrivesAt: DateTime? = null
        private set

    var endsAt: DateTime? = null

    var startsAt: DateTime? = null

    var arrivesAtMax: DateTime? = null
        private set

    var position: Int? = null
        private set

    var distance: Int? = null
        private set

    var duration: Double? = null
        private set

    /**
     * If this leg's position is null, it returns -1 at once, even when both positions are null.
     * Otherwise it returns 1 when the other position is null and compares the two numbers when
     * both are set.
     */
    override fun compareTo(other: Leg): Int {
        return position?.let { otherPosition ->
            return other.position?.let { p -> otherPosition.compareTo(p) } ?: 1
        } ?: -1
    }
}
