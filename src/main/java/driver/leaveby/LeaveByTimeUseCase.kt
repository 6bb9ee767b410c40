/*
 * Decides when to ask LeaveByRepo for a leave-by time and throttles those requests.
 * getLeaveByDateForTrip unpacks a Trip and delegates to getLeaveByDateIfNecessary, which checks
 * shouldFetch first. lastFetchedAt is recorded only after a non-null result, and clearCache resets
 * the throttle.
 */
package driver.leaveby

import android.location.Location
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

class LeaveByTimeUseCase(private val repo: LeaveByRepo) {

    private var lastFetchedAt: Long? = null
    /**
     * 5 * 1000 * 60 = 300000 ms.
     */
    private val throttleMillis = 5 * 1000 * 60L // 5 minutes

    suspend fun getLeaveByDateIfNecessary(
        tripId: Int,
        state: TripState?,
        startsAt: DateTime?,
        location: Location? = repo.getLastLocation()
    ): DateTime? {
        if (!shouldFetch(state, startsAt)) return null

        // A null location returns null before the repo is called, and the throttle is left
        // unchanged.
        return repo.leaveBy(tripId, location ?: return null)?.also {
            lastFetchedAt = DateTime().millis
        }
    }

    suspend fun getLeaveByDateForTrip(
        trip: Trip,
        location: Location? = repo.getLastLocation()
    ): DateTime? {
        // trip.id!! throws if the trip has no id.
        return getLeaveByDateIfNecessary(trip.id!!, trip.state, trip.plannedStartsAt, location)
    }

    fun clearCache() {
        lastFetchedAt = null
    }

    /**
     * Fetches only for a CHECKED_IN trip whose planned start has passed, when the repo has a
     * location, at least five minutes after the last success. For example, after a fetch at 10:00,
     * a call at 10:04 is refused and one at 10:05 is allowed.
     */
    private fun shouldFetch(
        state: TripState?,
        startsAt: DateTime?,
        now: DateTime = DateTime()
    ): Boolean {
        if (state != TripState.CHECKED_IN || startsAt == null) return false

        lastFetchedAt?.let { last ->
            val ms = System.currentTimeMillis()
            val elapsedMs = ms - last
            if (elapsedMs < throttleMillis) {
                return false
            }
        }

        if (repo.getLastLocation() == null) return false

        return now.isAfter(startsAt)
    }
}
