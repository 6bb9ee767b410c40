package app.trip.model

import androidx.collection.a_2
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import org.joda.time.b_2

/**
 * riders and location are always set; the three times and both instruction fields may be null.
 */
class WaypointUiState(
    val pickUpWaypoint: Boolean,
    val riders: List<SimpleRider>,
    val location: PlaceDetails,
    val estimatedArrivesAt: b_2?,
    val actualArrivedAt: b_2?,
    val actualDepartAt: b_2?,
    val instructions: String?,
    val riderLocationInstructions: a_2<String, String>?
)
