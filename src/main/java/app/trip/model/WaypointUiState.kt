/*
 * Display state for one waypoint: whether it is a pick-up, its riders and place, and its estimated
 * arrival, actual arrival and departure times. It also holds instructions and a string-keyed map
 * of rider location instructions.
 */
package app.trip.model

import androidx.collection.ArrayMap
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import org.joda.time.DateTime

class WaypointUiState(
    val pickUpWaypoint: Boolean,
    val riders: List<SimpleRider>,
    val location: PlaceDetails,
    val estimatedArrivesAt: DateTime?,
    val actualArrivedAt: DateTime?,
    val actualDepartAt: DateTime?,
    val instructions: String?,
    val riderLocationInstructions: ArrayMap<String, String>?
)
