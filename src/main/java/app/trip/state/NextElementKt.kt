/*
 * Reads the waypoint index from the two waypoint cases and gives -1 for every other case.
 */
package app.trip.state

val NextElement.waypointIndexOf: Int
    get() = when (this) {
        is NextElement.WaypointElement -> this.waypointIndex
        is NextElement.WaypointStepElement -> this.waypointIndex
        else -> -1
    }
