/*
 * Passes setup checks, period checks and trip actions for TripStateManager's active trip to
 * GallevoUtility, and does nothing when no trip is active. Each call also passes whether the trip
 * has not started, which is true when the current waypoint index is zero or below. The first
 * successful setup result posts one more startGallevo call to the main thread one second later.
 */
package app.ride

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.trip.TripStateManager
import app.trip.TripWaypoints
import app.trip3.TripStage
import com.teltanix.driver.util.GallevoUtility
import us.cylevik.client.data.Trip

class GallevoTripMonitor(private val context: Context) {
    /**
     * Cleared on the first successful setup result, so the delayed rerun is scheduled at most once
     * per monitor.
     */
    private var awaitingStart = true

    private val currentTrip: Trip? get() = TripStateManager.activeTrip

    // Only the first successful result schedules one more setup run.
    private fun onStartResult(success: Boolean) {
        if (success && awaitingStart) {
            awaitingStart = false
            Handler(Looper.getMainLooper()).postDelayed({ delayedStart() }, 1000)
        }
    }

    private fun delayedStart() = startGallevo()

    fun performAction(action: TripStage) {
        currentTrip?.let { trip ->
            GallevoUtility.onTripAction(action, trip, isTripNotStarted(trip), context)
        }
    }

    fun stopGallevo() {
        currentTrip?.let { trip ->
            GallevoUtility.verifyGallevoPeriodIsCorrect(trip, isTripNotStarted(trip), context)
        }
    }

    fun startGallevo() {
        currentTrip?.let { trip ->
            GallevoUtility.verifyGallevoSetup(trip, isTripNotStarted(trip), context) { onStartResult(it) }
        }
    }

    private fun isTripNotStarted(trip: Trip) = TripWaypoints.currentWaypointIndex(trip) <= 0
}
