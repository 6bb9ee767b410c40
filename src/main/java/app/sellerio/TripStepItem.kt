/*
 * Display data for one trip step, with optional time, tags, rider details and completion text.
 */
package app.sellerio

import app.rider.info.RiderInfo
import app.trip.model.TripPhase

class TripStepItem(
    val header: String,
    val rideInfo: CharSequence,
    val stepState: TripPhase,
    val time: CharSequence? = null,
    val tags: List<String>? = null,
    val riderInfoItems: List<RiderInfo>? = null,
    val completedDescription: String? = null
)
