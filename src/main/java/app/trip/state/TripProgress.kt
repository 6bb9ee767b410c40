/*
 * Holds one snapshot of trip progress: map overview, planned and actual times, waypoint UI states
 * keyed by index, the fare in cents, and the next element, which only the class itself can
 * reassign.
 */
package app.trip.state

import app.trip.model.WaypointUiState
import org.joda.time.DateTime
import us.cylevik.common.map.MapOverview

class TripProgress(val mapOverview: MapOverview, val timeZoneName: String?, nextElement: NextElement, val plannedStartAt: DateTime?, val plannedEndAt: DateTime?, val actualCheckedInAt: DateTime?, val actualStartsAt: DateTime?, val waypointIndexMap: Map<Int, WaypointUiState>, private val pickup: Boolean, val estimatedFareCents: Int) {

    var nextElement: NextElement = nextElement
        private set
}
