/*
 * Keeps a foreground service alive while one trip is tracked, holding a single shared
 * LocationEventsClient in the companion object. onCreate sets up the binder, waypoint reminders,
 * the receivers use case and a feature-flag listener, and onDestroy releases them. onStartCommand
 * takes the trip from the intent or from ActiveTripState, then shows the notification and creates
 * or keeps the client. Receivers send locations to WaypointReminderManager and may stop the
 * service through stopService.
 */
package com.teltanix.driver.tripInProgress.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import app.assets.PermissionUtils
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import extensions.getDriverApp
import extensions.toJsonString
import app.extensions2.getNotificationManager
import app.geofence.WaypointReminderManager
import app.extensions.intOrZero
import app.notifications.TripNotificationBuilder
import app.resources.LocalStore
import app.trip3.RideFeature
import app.subscribers.EventSubscriber
import app.trip.ActiveTripState
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore
import us.cylevik.common.client.LocationEventsClient

/**
 * Records location and trip status through a LocationEventsClient
 */
class LocationEventsService : Service(), HandleTrackingReceiversUseCase.TrackingListener {

    private var localBinder: LocalBinder? = null
    /**
     * Cleared in onDestroy, so any location that arrives later is dropped.
     */
    private var locationSink: WaypointReminderManager? = null
    private var useCase: HandleTrackingReceiversUseCase? = null

    // Feature to change update frequency on the fly
    @SuppressLint("MissingPermission")
    private val frequencyListener = FeatureFlagChangeListener {
        // The flag defaults to 3 seconds, so 3 becomes 3000 ms; multiplying by a Long avoids Int
        // overflow.
        val frequencySeconds = LDClient.get().intVariation("mobile.driver.coord_pub_frequency_seconds", 3)
        val frequencyMilliSeconds = frequencySeconds * 1000L
        LocalStore.saveLocationUpdateFrequency(frequencyMilliSeconds, applicationContext)

        // Only restart updates when fine location access has been granted
        if (PermissionUtils.hasPermissions(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Nothing restarts if no client exists yet.
            client?.restartUpdates()
        }

        AppLogger.logLocationTracking("Event ms frequency changed: $frequencyMilliSeconds")
    }

    /**
     * Keeps the current client when it already tracks this trip id. Otherwise it is replaced.
     * A trip without an id is ignored.
     */
    private fun initializeEventsClient2(trip: Trip) {
        client?.let {
            if (trip.id == it.tripId) {
                return
            }
        }

        val driverId = trip.driver?.id.intOrZero()

        // A missing driver or driver state is sent as an empty string.
        val driverState = trip.driver?.state ?: ""

        val tripId = trip.id ?: run {
            TaggedLogger.logError("initializeEventsClient() - trip id is null")
            return
        }
        // A trip without a state is treated as CHECKED_IN.
        val tripState = trip.state ?: TripState.CHECKED_IN
        val sessionData = LocationEventsClient.TripMetaData(driverId, tripId, tripState, driverState)
        TaggedLogger.logWarning("initializeEventsClient() - starting LocationEventsClient with context = ${applicationContext}")
        // Without a session no client is created. The 401 broadcast goes to the sign-out receiver
        // that HandleTrackingReceiversUseCase registered in onCreate.
        if(!SessionStore.hasSession(applicationContext)) {
            TaggedLogger.logError("initializeEventsClient() - user does not have a session. Logging user out.")
            sendOrderedBroadcast(Intent("RestService.unauthorized_401"), null)
            return
        }
        // The client for the previous trip is stopped before its replacement is created.
        client?.stopUpdates()
        client = null
        client = LocationEventsClient(sessionData, applicationContext)
        EventSubscriber.getOrCreate(true).subscribeToTripChanges(
            tripId.toString(), applicationContext
        )
        // The message limit is raised only when the stored SLOWDOWN_TRACKING feature is present.
        if (isSlowdownTrackingEnabled) {
            client?.raiseMessageLimit()
        }
    }

    private fun startForegroundNotification(trip: Trip) {
        val notification: Notification = TripNotificationBuilder(
            getDriverApp(this)
        ).createTripNotification(trip)

        // onDestroy cancels this same notification id 101.
        startForeground(101, notification)
    }

    override fun onLocationChanged(location: Location) {
        locationSink?.onLocationUpdate(location)
    }

    /**
     * Binding hands out LocalBinder, whose getService returns the shared client rather than this
     * service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return localBinder
    }

    override fun onCreate() {
        super.onCreate()
        localBinder = LocalBinder()
        locationSink = WaypointReminderManager(
            getDriverApp(this)
        )
        useCase = HandleTrackingReceiversUseCase(getDriverApp(this), this)
        useCase?.registerReceivers()
        AppLogger.logLocationTracking("LocationEventsService.onCreate()")
        LDClient.get().registerFeatureFlagListener("mobile.driver.coord_pub_frequency_seconds", frequencyListener)
    }

    override fun onDestroy() {
        // The client stops first, then the receivers and the flag listener are removed, and last
        // the notifications are cleared.
        client?.stopUpdates()
        client = null
        locationSink = null
        useCase?.unregisterReceivers()
        useCase = null
        LDClient.get().unregisterFeatureFlagListener("mobile.driver.coord_pub_frequency_seconds", frequencyListener)
        stopForeground(STOP_FOREGROUND_REMOVE)
        val notificationManager = getNotificationManager()
        notificationManager.cancel(104)
        notificationManager.cancel(101)
        AppLogger.logLocationTracking("LocationEventsService.onDestroy()")
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.logLocationTracking("LocationEventsService.onLowMemory()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.logLocationTracking("LocationEventsService.onStartCommand()")
        
        // A null intent or a missing "trip" extra falls back to ActiveTripState's current trip.
        val tripString = intent?.getStringExtra("trip")
        var trip = if (tripString == null) {
            null
        } else {
            GsonConfig.gson.fromJson<Trip>(tripString, LocationServiceTripTypeToken().type)
        }
        if (trip == null) {
            // Default to the active trip when the intent carries none
            trip = ActiveTripState.currentTrip()
        }
        if (trip == null) {
            AppLogger.logLocationTracking("onStartCommand() - stopping service because intent and/or trip was null. intent = $intent")
            stopSelf()
            // With no trip from either source, the service stops itself before any notification or
            // client is created.
            return super.onStartCommand(null, flags, startId)
        }

        startForegroundNotification(trip)
        initializeEventsClient2(trip)
        // START_REDELIVER_INTENT lets the system restart the service with the last intent, so the
        // trip extra is parsed again.
        return Service.START_REDELIVER_INTENT
    }

    /**
     * Read from LocalStore on each access; nothing is cached.
     */
    private val isSlowdownTrackingEnabled : Boolean
        get() = LocalStore.hasFeature(
            RideFeature.SLOWDOWN_TRACKING,
            getDriverApp(
                this
            )
        )

    override fun stopService() {
        stopSelf()
    }

    class LocalBinder : Binder() {
        /**
         * Returns null when no trip client has been created, or after onDestroy.
         */
        fun getService(): LocationEventsClient? {
            return client
        }
    }

    private class LocationServiceTripTypeToken : TypeToken<Trip>()

    companion object {

        /**
         * Shared by every service instance and LocalBinder. It is set in initializeEventsClient2
         * and cleared in onDestroy.
         */
        private var client: LocationEventsClient? = null

        /**
         * The trip travels as a JSON string under "trip", which onStartCommand parses back with
         * Gson.
         */
        fun createIntent(context: Context, trip: Trip) = Intent(
            context,
            LocationEventsService::class.java
        ).apply {
            putExtra("trip", trip.toJsonString())
        }
    }
}
