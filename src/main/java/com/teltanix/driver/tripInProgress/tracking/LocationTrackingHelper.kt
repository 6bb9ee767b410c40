/*
 * Connects a trip to the LocationEventsService: it starts that foreground service, binds to it,
 * and once connected attaches the location and socket listeners and may start updates. Each
 * location callback is re-sent as a local broadcast inside the app's package. The callback also
 * updates lastLocation and lastLocationTime, logs gaps of a minute or more between fixes, and
 * reports mock-provider fixes to the REST service once per trip. The connection callbacks and the
 * public start, stop and unbind methods all read and write serviceBinder, serviceBound,
 * trackingStarted and tripId. startTracking2 sets tracking up, and stopTracking2 or
 * unbindService2(true) tears it down and clears the listeners.
 */
package com.teltanix.driver.tripInProgress.tracking

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import app.assets.DateTimeUtils
import sync.LocationHandler
import app.trip.ActiveTripState
import app.trip.state2.TripStateFormatter
import app.rest.V1RestService

import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.joda.time.DateTime

import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.client.LocationEventsClient

class LocationTrackingHelper(context: Context?) : LifecycleObserver {
    /**
     * Only the application context is kept, so an Activity passed in is not held by this
     * long-lived observer.
     */
    private var context = context?.applicationContext
    private val socketCloseListener = SocketCloseListener()

    /**
     * Set only in onServiceConnected and cleared on disconnect or stop; every call into the
     * service goes through it, so those calls do nothing while it is null.
     */
    private var serviceBinder: LocationEventsService.LocalBinder? = null
    /**
     * Holds the result of bindService and guards unbindService, which throws
     * IllegalArgumentException for a connection that is not bound.
     */
    private var serviceBound = false

    var lastLocation: Location? = null
        private set
    var lastLocationTime: DateTime? = null
        private set
    private var trackingStarted = false
    var tripId: Int? = null
        private set

    companion object

    private val serviceConnection = object : ServiceConnection {
        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            GallevoUtility.logGallevoError("onBindingDied()")
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            GallevoUtility.logGallevoError("onNullBinding()")
        }

        // Updates start only when requestLocationPermission(context) returns false; otherwise
        // trackingStarted is cleared and the service stays idle until a later startTracking2 or
        // setTripState call.
        @SuppressLint("MissingPermission")
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            GallevoUtility.logGallevoError("onServiceConnected() - setting listener & this = ${this@LocationTrackingHelper}, trip ID = ${ActiveTripState.currentTripId()}")
            this@LocationTrackingHelper.serviceBinder = service as? LocationEventsService.LocalBinder
            this@LocationTrackingHelper.serviceBinder?.getService()?.locationHandler = locationListener
            this@LocationTrackingHelper.serviceBinder?.getService()?.socketListener = socketCloseListener

            if (!TripStateFormatter.requestLocationPermission(context)) {
                GallevoUtility.logGallevoError("onServiceConnected() - about to start updates")
                this@LocationTrackingHelper.serviceBinder?.getService()?.startUpdates()
                trackingStarted = true
            } else {
                GallevoUtility.logGallevoError("onServiceConnected() - did not start updates because permissions not yet accepted")
                trackingStarted = false
            }
            sendBroadcast("tracking_service_connected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            GallevoUtility.logGallevoError("onServiceDisconnected()")
            trackingStarted = false
            this@LocationTrackingHelper.serviceBinder = null
            sendBroadcast("tracking_service_disconnected")
        }
    }

    private val locationListener = object : LocationHandler {
        override fun onLocationChanged(location: Location?) {
            sendBroadcast("tracking_location_changed", location)

            // On the first callback after a start or stop there is no earlier time, so
            // lastLocationTime is set to now and no gap is logged.
            val firstTriggered = lastLocationTime == null
            if (lastLocationTime == null) {
                lastLocationTime = DateTime()
            }
            location?.let {
                // Safe to unwrap because the block above sets it whenever it was null; for
                // example, fixes at 0 s and 75 s give 75000 ms and log.
                val lastUpdate = lastLocationTime!!
                val now = DateTime()
                val timeSinceLastUpdate = now.millis - lastUpdate.millis
                // Logs when two non-null fixes are at least 60 * 1000 ms apart. A null
                // location leaves lastLocationTime unchanged, so the measured gap spans it.
                if (!firstTriggered && timeSinceLastUpdate >= 60 * 1000) {
                    GallevoUtility.logGallevoError("Bad location signal? Last update was ${DateTimeUtils.formatDurationHms(timeSinceLastUpdate)} ago. Location accuracy = ${location.accuracy} - trip slug: ${GallevoUtility.getTrackingId(ActiveTripState.currentTrip())}, mockLocation = ${location.isFromMockProvider}")
                }
                lastLocationTime = now
            }
            lastLocation = location

            // Runs after lastLocation is stored, so receivers of the broadcast and this check both
            // see the same fix.
            handleFakeGps(location)
        }

        override fun onNoLocationProviderAvailable() {
            sendBroadcast("tracking_no_providers_available")
            GallevoUtility.logGallevoError("onNoLocationProviderAvailable() - trip slug: ${GallevoUtility.getTrackingId(ActiveTripState.currentTrip())}")
        }

        override fun onProviderDisabled(provider: String) {
            GallevoUtility.logGallevoError("onProviderDisabled(): provider = $provider")
        }

        override fun onProviderEnabled(provider: String) {
            GallevoUtility.logGallevoError("onProviderEnabled(): provider = $provider")
        }

        override fun onTrackingStarted() {
            GallevoUtility.logGallevoError("Location tracking started - trip slug: ${GallevoUtility.getTrackingId(ActiveTripState.currentTrip())}")
        }

        override fun onTrackingStopped() {
            GallevoUtility.logGallevoError("Location tracking stopped - trip slug: ${GallevoUtility.getTrackingId(ActiveTripState.currentTrip())}")
        }
    }

    /**
     * Reports a mock-provider fix at most once per trip: the last reported trip id is kept in
     * preferences and compared with the current trip.
     */
    private fun handleFakeGps(location: Location?) {
        if (location == null || !location.isFromMockProvider) {
            return
        }
        val tripId = ActiveTripState.currentTripId() ?: return
        val lastTripId = AppPreferences.getLastFakeGpsTripId(context)
        if (lastTripId != null && lastTripId == tripId) {
            // Already reported for this trip.
            return
        }
        GlobalScope.launch(GlobalScope.coroutineContext) {
            val result = runCatching {
                V1RestService.getInstance().service?.reportFakeLocation(tripId)
                Unit
            }
            if (result.isFailure) {
                TaggedLogger.logError("launchCatching() coroutine failed.")
            }
        }
        // Stored right after launching the coroutine, without waiting for the result, so a failed
        // report is not attempted again for the same trip.
        AppPreferences.setLastFakeGpsTripId(tripId, context)
    }

    /**
     * Does nothing when there is no context; the intent is limited to this package and, when
     * given, carries the fix as the "tracking_location" extra.
     */
    private fun sendBroadcast(action: String, location: Location? = null) {
        val context = context ?: return
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        location?.let { intent.putExtra("tracking_location", it) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun startLocationEventsService2(trip: Trip?) {
        GallevoUtility.logGallevoError("startLocationEventsService()")
        val context = context ?: return
        // True only when both ids are known and differ; for example, stored 5 and trip 7 force a
        // new bind, while a null stored id rebinds only if there is no binder yet.
        val tripIdChanged = tripId != null && trip?.id != null && tripId != trip.id
        if (serviceBinder == null || tripIdChanged) {
            GallevoUtility.logGallevoError("Create new locationEventsBinder")
            // Falls back to the active trip when none is passed, and returns without starting
            // anything if neither exists.
            val intent = LocationEventsService.createIntent(context, (trip ?: ActiveTripState.currentTrip()) ?: return)
            try {
                TaggedLogger.logWarning("LocationTrackingHelper.startLocationEventsService() - starting foreground service")
                ContextCompat.startForegroundService(context, intent)
                // Flag 0 omits BIND_AUTO_CREATE, so the binding relies on the service that
                // startForegroundService has just created.
                serviceBound = context.bindService(intent, serviceConnection, 0)
                // May store null when the trip came from the ActiveTripState fallback, which turns
                // off the trip-change check on the next call.
                tripId = trip?.id
            } catch (e: Exception) {
                TaggedLogger.logWarning("startForegroundService() error -> ${e.message}")
                AppLogger.logError("startForegroundService() error -> ${e.message}")
            }
        }
    }

    /**
     * With an existing binder, updates restart at once; the service is started or rebound only
     * when no binder exists or the trip id changed.
     */
    fun startTracking2(trip: Trip?) {
        GallevoUtility.logGallevoError("startTracking(driver)")
        serviceBinder?.getService()?.startUpdates()
        trackingStarted = true
        startLocationEventsService2(trip)
    }

    fun stopTracking2() {
        GallevoUtility.logGallevoError("stopTracking()")
        unbindService2(true)
        trackingStarted = false
    }

    /**
     * With stopService false, only the binding is released and the service keeps running with its
     * listeners still attached.
     */
    fun unbindService2(stopService: Boolean) {
        GallevoUtility.logGallevoError("unbindService() - stopService = $stopService, isServiceBound = $serviceBound")
        if (stopService) {
            this@LocationTrackingHelper.serviceBinder?.getService()?.stopUpdates()
            this@LocationTrackingHelper.serviceBinder?.getService()?.locationHandler = null
            this@LocationTrackingHelper.serviceBinder?.getService()?.socketListener = null
            this@LocationTrackingHelper.serviceBinder = null

            val intent = Intent(context, LocationEventsService::class.java)
            context?.stopService(intent)
            // Cleared so the first fix after a restart is not measured against the time of a fix
            // from the stopped session.
            lastLocationTime = null
        }
        if (serviceBound) {
            serviceBound = false
            context?.unbindService(serviceConnection)
        }
    }

    @SuppressLint("MissingPermission")
    fun updateLocationRequestIntervalIfNecessary2(state: TripState) {
        // CHECKED_IN and COMPLETE are never forwarded to the service here.
        if (state != TripState.CHECKED_IN && state != TripState.COMPLETE) {
            val locationClient = serviceBinder?.getService()
            // When connected, the state is forwarded only while the service reports checked-in;
            // when not connected, setTripState below has no target.
            if (locationClient != null) {
                if (!locationClient.isCheckedIn()) {
                    return
                }
            }
            GallevoUtility.logGallevoError("updateLocationRequestIntervalIfNecessary() - state = $state")
            // Uses the same permission check as onServiceConnected: the state is forwarded only
            // when it returns false.
            if (!TripStateFormatter.requestLocationPermission(context)) {
                serviceBinder?.getService()?.setTripState(state)
            }
        }
    }

    //region Getters
    val isTrackingStarted get() = trackingStarted
    /**
     * False when no service is connected, because the null-safe chain yields null.
     */
    val isLocationClientActive get() = serviceBinder?.getService()?.isUpdatesStarted == true
    //endregion
}
