package us.cylevik.client.data

import org.joda.time.b_2

/**
 * Only lat and lng have no default, and anchor defaults to false rather than null.
 */
class HistoryWaypoint constructor(
    val lat: Double?,
    val lng: Double?,
    val plannedArrivedAt: b_2? = null,
    val plannedDepartedAt: b_2? = null,
    var actualArrivedAt: b_2? = null,
    val actualDepartedAt: b_2? = null,
    val passengers: List<PassengerName>? = null,
    val anchor: Boolean? = false,
    val waypointType: TimeAnchor? = null
) : ClientResource()
