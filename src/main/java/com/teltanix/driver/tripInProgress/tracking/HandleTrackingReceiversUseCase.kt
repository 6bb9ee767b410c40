/*
 * Gathers five broadcast receivers that a tracking service registers together and later
 * unregisters together, forwarding what matters to a TrackingListener. Airplane mode, connectivity
 * and the app's 401 signal are registered on the application context. Location updates and trip
 * changes come through LocalBroadcastManager. Trip changes are decoded from JSON and may replace
 * the active trip; a canceled or completed trip leads to cleanup and a stop request.
 * registerReceivers must run before any event is handled, and unregisterReceivers must run
 * afterwards with the same context.
 */
package com.teltanix.driver.tripInProgress.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.assets.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import com.teltanix.driver.util.SessionUtility
import com.teltanix.driver.util.GallevoUtility
import extensions.logOut2
import app.extensions2.unregisterLocalReceiver
import extensions.unregisterReceiver
import app.offline.OfflineWorkManager
import app.trip.state.TripStateManager as TripTrackingStore
import app.trip.ActiveTripState
import app.trip.TripStateManager
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

class HandleTrackingReceiversUseCase(
    context: Context,
    private val listener: TrackingListener
) {

    /**
     * Registration and unregistration both use this one context, so receivers are removed from the
     * same context that registered them.
     */
    private val appContext = context.applicationContext

    /**
     * The subclass keeps the generic Trip type, so Gson knows which class to build.
     */
    private class TripTypeToken : TypeToken<Trip>()

    private val tripInProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == action) {
                // A missing extra, or JSON that Gson decodes to null, ends handling without any
                // update.
                val tripParam = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object") ?: return
                val trip = GsonConfig.gson.fromJson<Trip>(tripParam, TripTypeToken().type) ?: return
                handleTripUpdate(trip)
            }
        }
    }

    private val airplaneModeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "state" extra counts as off; the change is only logged.
            val isAirPlaneModeOn = intent.getBooleanExtra("state", false)
            GallevoUtility.logGallevoError("Airplane mode changed to: " + (if (isAirPlaneModeOn) "On" else "Off"))
        }
    }

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isNetworkAvailable = NetworkUtils.isNetworkConnected(context)
            val isMobileDataOn = NetworkUtils.isMobileDataEnabled(context)

            // Queued offline work runs only when a network is connected; losing the connection is
            // only logged.
            if (isNetworkAvailable) {
                // Execute all the queued tasks when network becomes available
                OfflineWorkManager.executeAllPendingWork(context)
            }

            GallevoUtility.logGallevoError("Network connectivity changed - networkAvailable = $isNetworkAvailable, mobileDataIsOn = $isMobileDataOn")
        }
    }

    private val locationUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("tracking_location_changed" != intent.action) {
                return
            }

            // From API 33 the typed getParcelableExtra is used. Older versions use the deprecated
            // untyped call with a safe cast, so a non-Location extra yields null and returns.
            val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "tracking_location",
                    Location::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("tracking_location") as? Location
            } ?: return

            listener.onLocationChanged(location)
        }
    }

    private val signOutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("RestService.unauthorized_401" == intent.action) {
                handleUnauthorized()
            }
        }
    }

    /**
     * Stores the trip as active when shouldTrackTrip accepts it against the current active uuid.
     * It records updatedAt only when the trip id equals ActiveTripState's current id. On a
     * terminal state it runs cleanup and asks the listener to stop.
     */
    private fun handleTripUpdate(trip: Trip) {
        val activeTripState = ActiveTripState
        val currentTripId = activeTripState.currentTripId()
        val activeListing = TripStateManager.activeTrip
        if (TripStateManager.shouldTrackTrip(trip, activeListing?.uuid)) {
            TripStateManager.activeTrip = trip

        }
        // A trip with no id, or with no updatedAt, skips the timestamp step.
        trip.id?.let { tripId ->
            if (currentTripId == tripId) {
                trip.updatedAt?.let { updatedAt ->
                    TripTrackingStore.setUpdatedAtMillis(updatedAt.millis)
                }
            }
        }

        // CANCELED and COMPLETE run the same sequence; any other state ends after the updates
        // above.
        if (trip.state == TripState.CANCELED || trip.state == TripState.COMPLETE) {
            AppLogger.logTripUpdates("LocationEventsService - canceled or completed trip socket event - tripId = ${trip.id}")
            GallevoUtility.performGallevoOperationOnce(3, trip, appContext)
            activeTripState.openInRideUi(appContext)
            TripTrackingStore.updateTripState(trip.state)
            // The active-trip check is repeated here against getActiveTripUuid, after
            // updateTripState has run.
            if (TripStateManager.shouldTrackTrip(trip, TripStateManager.getActiveTripUuid())) {
                TripStateManager.activeTrip = trip
            }
            // Stopping is the last step, so all the state writes above happen first.
            listener.stopService()
        }
    }

    /**
     * Clears tracking state and logs out before the service is asked to stop.
     */
    private fun handleUnauthorized() {
        TripTrackingStore.resetState(appContext)
        SessionUtility.logOut2(appContext)
        listener.stopService()
    }

    /**
     * Each receiver registered here must also be removed in unregisterReceivers. From API 33 the
     * 401 receiver is RECEIVER_NOT_EXPORTED, so other apps cannot deliver that broadcast to it.
     */
    fun registerReceivers() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext)
        appContext.registerReceiver(airplaneModeReceiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
        appContext.registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(
                signOutReceiver,
                IntentFilter("RestService.unauthorized_401"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(
                signOutReceiver,
                IntentFilter("RestService.unauthorized_401")
            )
        }
        localBroadcastManager.registerReceiver(
            locationUpdateReceiver,
            IntentFilter("tracking_location_changed")
        )
        localBroadcastManager.registerReceiver(
            tripInProgressReceiver,
            IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        )
    }

    /**
     * Each call gets its own callback, tagged with the receiver's name, for logging an error.
     */
    fun unregisterReceivers() {
        unregisterReceiver(appContext, signOutReceiver, createUnregisterCallback("signOutReceiver"))
        unregisterReceiver(appContext, airplaneModeReceiver, createUnregisterCallback("airplaneModeReceiver"))
        unregisterReceiver(appContext, connectivityReceiver, createUnregisterCallback("connectivityReceiver"))
        appContext.unregisterLocalReceiver(tripInProgressReceiver, createUnregisterCallback("tripInProgressReceiver"))
        appContext.unregisterLocalReceiver(locationUpdateReceiver, createUnregisterCallback("locationUpdateReceiver"))
    }

    /**
     * Returns a lambda that logs the receiver name and the exception message; a null message
     * becomes an empty string.
     */
    private fun createUnregisterCallback(receiverName: String) = { error: Exception ->
        AppLogger.logLocationTracking("HandleTrackingReceiversUseCase - unregister $receiverName error = ${error.message.orEmpty()}")
    }

    /**
     * onLocationChanged receives each Location taken from the local broadcast. stopService is
     * called for a canceled or completed trip and on a 401.
     */
    interface TrackingListener {
        fun onLocationChanged(location: Location)
        fun stopService()
    }
}
