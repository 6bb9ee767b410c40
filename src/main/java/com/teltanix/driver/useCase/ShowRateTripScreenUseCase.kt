package com.teltanix.driver.useCase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions.intOrZero
import app.extensions2.unregisterLocalReceiver
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.tripInProgress.normeTra.view.PostRideActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GsonConfig
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

/**
 * Class to check that when a host activity becomes active,
 * there is no open trip that is in a state in which the
 * user should rate their trip experience.
 *
 * @param owner Context and lifecycle owner used to register a broadcast receiver for
 * trip updates and to start the rate trip screen.
 */
class ShowRateTripScreenUseCase<T>(private val owner: T)
    : DefaultLifecycleObserver where T : Context, T : LifecycleOwner {

    /**
     * The driver ID is read once on first use and then cached, so a later driver change is not
     * seen.
     */
    private val driverIdLazy = lazy { AppPreferences.getDriver(owner)?.id.intOrZero() }
    private var lastChangedTripJson: String? = null
    /** Latest trip ID for which the rate trip screen was shown */
    private var lastShownTripId: Int? = null
    /**
     * A trip to consider when the user goes to the activity.
     * If this is non-null, then when the user goes to the activity with [owner],
     * we will call [showRateTripScreen] with this trip
     * and set it back to null.
     */
    private var pendingTrip: Trip? = null
    /** Tracks whether the app is in the foreground based on ProcessLifecycleOwner events. */
    private var isForegrounded: Boolean = false

    private val tripInProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val tripJson = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object")?:return
                // The previous payload is compared as in the other receiver, and it is recorded
                // before parsing, so an unparseable repeat is skipped too.
                if (tripJson == lastChangedTripJson) {
                    return
                }
                lastChangedTripJson = tripJson
                val trip: Trip = GsonConfig.gson.fromJson(tripJson, object : TypeToken<Trip>() {}.type)?:return
                handleTripUpdate(trip)
            }
        }
    }

    private val foregroundObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            isForegrounded = true
        }

        override fun onStop(owner: LifecycleOwner) {
            isForegrounded = false
        }
    }

    init {
        // The process lifecycle follows the whole app, not just owner. Adding the observer replays
        // onStart if the app is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        owner.lifecycle.addObserver(this)
    }

    private fun handleTripUpdate(trip: Trip) {
        val tripId = trip.id?: return
        val tripState: TripState = trip.state ?: return
        val driverId = trip.driver?.id
        // A trip with no driver skips both the ownership check and the last-active update. It can
        // still show the rating screen if its ID matches the stored last active trip.
        if (driverId != null) {
            // If this trip has a driver ID set and it does not match the current driver's ID,
            // just return
            if (driverId != getDriverId()) {
                return
            }
            // Otherwise, remember this trip as the last active trip
            // if it is waiting, in progress, complete or canceled
            if (tripState == TripState.WAITING || tripState == TripState.IN_PROGRESS ||
                tripState == TripState.COMPLETE || tripState == TripState.CANCELED
            ) {
                // This is saved before the check below, so a COMPLETE or CANCELED trip of this
                // driver passes that check.
                AppPreferences.setLastActiveTripId(tripId, owner)
            }
        }
        // Without a stored last active trip, nothing is ever shown.
        val lastActiveTripId = AppPreferences.getLastActiveTripId(owner)?:return
        if (lastActiveTripId != tripId) {
            // If the last active trip ID is non-null but is not the same as
            // the ID of this trip, then this trip is not relevant for tracking the trip-in-progress,
            // so just return.
            return
        }
        if (tripState == TripState.CANCELED || tripState == TripState.COMPLETE) {
            showRateTripScreen(trip)
        }
    }

    private fun registerTripReceiver() {
        val broadcastManager = LocalBroadcastManager.getInstance(owner)
        broadcastManager.registerReceiver(tripInProgressReceiver, IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip"))
    }

    private fun showRateTripScreen(trip: Trip) {
        // The same trip is never shown twice. lastShownTripId is set only when the screen is
        // actually started.
        if (trip.id == lastShownTripId) {
            return
        }
        if (isForegrounded) {
            lastShownTripId = trip.id
            AppLogger.logTripUpdates("ShowRateTripScreenUseCase.showRateTripScreenIfForegrounded() - show rate trip screen - trip ID = ${trip.id}.")
            val postRideIntent = PostRideActivity.createIntent(owner, trip)
            // owner is only known to be a Context, so a new task flag is added before starting an
            // activity from it.
            postRideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            owner.startActivity(postRideIntent)
        } else {
            // Only the latest deferred trip is kept, and an earlier one is replaced.
            pendingTrip = trip
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerTripReceiver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregisterTripReceiver()
        // ProcessLifecycleOwner outlives owner, so leaving this observer would keep this use case
        // reachable.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        // This replays a trip that was deferred while the app was in the background.
        pendingTrip?.let { trip ->
            showRateTripScreen(trip)
            pendingTrip = null
        }
    }

    private fun getDriverId(): Int {
        return driverIdLazy.value
    }

    private fun unregisterTripReceiver() {
        owner.unregisterLocalReceiver(tripInProgressReceiver) { e ->
            AppLogger.logTripUpdates("ShowRateTripScreenUseCase - unregister tripInProgressReceiver error = ${e.message ?: ""}")
        }
    }
}
