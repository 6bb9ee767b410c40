/*
 * Describes one past trip for history lists, including earnings, cancellation payout, timing,
 * state and waypoints, all optional. Its start time comes from the first waypoint. Listings order
 * by that time, so sorting puts trips with a start time first, in ascending order, and trips
 * without one after them.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class HistoryTripListing constructor(
    val slug: String? = null,

    val actualEarnings: Int? = null,

    val estimatedEarnings: Int? = null,

    val cancellationPercentPayout: Int? = null,

    val cancellationPayoutReason: String? = null,

    val cancellationDescription: String? = null,

    val canceledAt: DateTime? = null,

    var claimedAt: DateTime? = null,

    val checkedInAt: DateTime? = null,

    val actualStartsAt: DateTime? = null,

    val paymentEndsAt: DateTime? = null,

    val paymentStartsAt: DateTime? = null,

    val repeatingTrip: Boolean? = null,

    val state: TripState? = null,

    val timeAnchor: TimeAnchor? = null,

    val timeZoneName: String? = null,

    val totalDistance: Double? = null,

    val bonusCents: Int? = null,

    val orderedWaypoints: List<HistoryWaypoint>? = null
) : ClientResource(), Comparable<HistoryTripListing> {

    /**
     * Reads only the first waypoint and prefers its planned arrival to its actual one. A null or
     * empty waypoint list yields null.
     */
    fun getPlannedOrActualStartsAt(): DateTime? =
        orderedWaypoints?.firstOrNull()?.plannedArrivedAt ?: orderedWaypoints?.firstOrNull()?.actualArrivedAt

    // Listings without a start time sort after those that have one.
    override fun compareTo(other: HistoryTripListing): Int {
        // Returns 0 when both listings lack a start time.
        val startsAt = getPlannedOrActualStartsAt() ?: return if (other.getPlannedOrActualStartsAt() == null) 0 else 1
        // This listing has a start time and the other does not, so this one sorts first.
        val otherStartsAt = other.getPlannedOrActualStartsAt() ?: return -1
        return startsAt.compareTo(otherStartsAt)
    }

    /**
     * A null, zero or negative bonus counts as none, while 250 cents gives true.
     */
    fun hasBonus() : Boolean = bonusCents != null && bonusCents > 0
}
