/*
 * Records one stop of a past trip: its coordinates, planned and actual arrival and departure, the
 * passengers, whether it is an anchor, and its type.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class HistoryWaypoint constructor(
    val lat: Double?,
    val lng: Double?,
    val plannedArrivedAt: DateTime? = null,
    val plannedDepartedAt: DateTime? = null,
    var actualArrivedAt: DateTime? = null,
    val actualDepartedAt: DateTime? = null,
    val passengers: List<PassengerName>? = null,
    val anchor: Boolean? = false,
    val waypointType: TimeAnchor? = null
) : ClientResource()
