/*
 * Holds the precomputed values a trip card shows: the formatted header date, earnings in cents,
 * waypoint rows, footer and check-in text, and flags that decide which buttons and texts appear or
 * are blocked.
 */
package ride.card

import android.text.SpannableString
import app.waypoint.WaypointRow

class TripCardModel(
    val headerDate: SpannableString,
    val estimatedEarningsCents: Int,
    val waypointModels: List<WaypointRow>,
    val seriesRide: Boolean,
    val footerText: String,
    val showUnclaimButton: Boolean,
    val showCheckInButton: Boolean,
    val showCheckInInfoText: Boolean,
    val checkInTime: String,
    val actionButtonText: Int,
    val blockCheckIn: Boolean
)
