/*
 * Streams one trip's device location to a server while tracking is on. Each fix from
 * LocationManager becomes a LocationEvent and is sent either over the socket inherited from
 * SocketClient or through EventsNetworkUtil. The choice depends on the connection state, a
 * per-connection message count and the route taken by the previous event. Events that cannot be
 * sent are inserted into the local database, and a sync is queued through EventSyncUtil.
 * Construction opens the socket; startUpdates begins delivery of fixes and stopUpdates ends it and
 * disconnects.
 */
package us.cylevik.common.client

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions2.toListOf
import extensions.unregisterReceiver
import app.resources.LocalStore
import app.socket.SocketClient
import app.socket.SocketListener as SocketClientListener
import app.sync.EventSyncUtil
import app.sync.EventsNetworkUtil
import sync.LocationHandler
import app.sync.TripCanceledException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.store.FailedCoordinateDaoContract
import org.joda.time.DateTime
import us.cylevik.client.data.Session
import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.events.data.LocationUpdate
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.util.DefaultLogger
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.PreferenceStore
import us.cylevik.client.util.SessionStore

/**
 * The default session argument and the superclass arguments use !!, so construction throws
 * NullPointerException if no session is stored or if its token, email, user type or uuid is null.
 */
class LocationEventsClient(
    private val metaData: TripMetaData,
    context: Context,
    session: Session = SessionStore.getSession(context)!!
) : SocketClient<LocationEvent>(
    EnvManager.getCurrentConfig.socketPubUrl(context),
    session.authToken!!,
    session.authEmail!!,
    session.userType!!,
    session.uuid!!
) {
    private val appContext = context.applicationContext
    val tripId = metaData.tripId
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Holds location updates that could not be delivered; saveCoordinatesToDb writes here and
     * EventSyncUtil uploads them later.
     */
    private val eventDao: FailedCoordinateDaoContract = HsdDb.getOrCreate(context).getPageDao()
    private val deviceId: String = PreferenceStore(context).getDeviceId()
    /**
     * Set on each socket connect and used as the report start; while it is null, reports use the
     * current time, so the reported span is zero.
     */
    private var connectedAt: DateTime? = null
    private var messageCount = 0
    private var maxMessageCount = MAX_MESSAGE_COUNT_DEFAULT
    /**
     * The event being written to the socket, kept so a disconnect or error during the send can
     * store it instead of losing it.
     */
    private var pendingEvent: LocationEvent? = null
    private var obfuscatedWarnCount = 0
    /**
     * The route taken by the previous event. isSendBlocked applies the message limit only after a
     * socket send.
     */
    private var sendMode = SendMode.API

    var locationHandler: LocationHandler? = null
    /**
     * Ensures providerStatusReceiver is registered at most once and is unregistered only after it
     * was registered.
     */
    private var updatesStarted = false
    val isUpdatesStarted: Boolean get() = updatesStarted

    var socketListener: SocketListener? = null

    /**
     * Every fix counts toward messageCount before it is sent. Sending runs in a coroutine so the
     * callback does not wait on the network.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            incrementMessageCount()
            locationHandler?.onLocationChanged(location)
            GlobalScope.launch { sendCoordinate(location) }
        }

        override fun onProviderDisabled(provider: String) {
            locationHandler?.onProviderDisabled(provider)
        }

        override fun onProviderEnabled(provider: String) {
            locationHandler?.onProviderEnabled(provider)
        }
    }

    /**
     * Removes the listener and requests updates again with the current interval whenever location
     * providers are switched on or off.
     */
    private val providerStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Re-register for location updates when the provider state changes.
            locationManager.removeUpdates(locationListener)

            requestUpdates()
        }
    }

    private var listener: SocketClientListener<LocationEvent>? = object : SocketClientListener<LocationEvent> {
        override fun getEventClass(): Class<LocationEvent> = LocationEvent::class.java

        // The count restarts on each connection, so the message limit counts only messages sent on
        // the current socket.
        override fun onConnected(url: String) {
            connectedAt = DateTime()
            messageCount = 0
        }

        // Reports the connection span and message count, then stores any event that was still
        // being sent.
        override fun onDisconnect(url: String, code: Int, reason: String) {
            val now = DateTime()
            socketListener?.report(connectedAt ?: now, now, metaData.tripId, messageCount, reason)
            flushPendingEvent()
            DefaultLogger.logLocationTracking("Socket connection closed. Trip ID = ${metaData.tripId}, reason = $reason")
        }

        override fun onError(url: String, error: Throwable) {
            val now = DateTime()
            val message = error.message ?: ""
            socketListener?.report(connectedAt ?: now, now, metaData.tripId, messageCount, message)
            flushPendingEvent()
            DefaultLogger.logLocationTracking("Socket connection failed. Trip ID = ${metaData.tripId}, reason = $message, stacktrace: ${Log.getStackTraceString(error)}")
        }
    }

    /**
     * Resumes any unfinished sync for this trip in the background and connects the socket as soon
     * as the client is created.
     */
    init {
        GlobalScope.launch {
            EventSyncUtil.resumeWorkIfNecessary(metaData.tripId, context)
        }
        connect2()
    }

    override fun getListener(): SocketClientListener<LocationEvent>? {
        return listener
    }

    override fun setListener(listener: SocketClientListener<LocationEvent>?) {
        this.listener = listener
    }

    /**
     * Does nothing if the state is unchanged. Leaving CHECKED_IN requests updates again, because
     * the interval depends on the state: the 60000 ms check-in interval becomes the stored
     * frequency, or 3000 ms if none is stored. Entering CHECKED_IN does not request updates again.
     */
    fun setTripState(state: TripState) {
        if (state == metaData.tripState) {
            return
        }
        metaData.tripState = state
        if (state != TripState.CHECKED_IN) {
            requestUpdates()
        }
    }

    /**
     * A second call while updates are running requests updates again but does not register the
     * receiver a second time.
     */
    fun startUpdates() {
        DefaultLogger.logLocationTracking("startUpdates() - trip ID = ${metaData.tripId}")

        if (!updatesStarted) {
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            appContext.registerReceiver(providerStatusReceiver, filter)
        }

        requestUpdates()
        updatesStarted = true
    }

    /**
     * Reverses startUpdates and also closes the socket, then tells the handler that tracking has
     * ended.
     */
    fun stopUpdates() {
        DefaultLogger.logLocationTracking("stopUpdates() - trip ID = ${metaData.tripId}")

        if (!updatesStarted) {
            return
        }
        unregisterReceiver(appContext, providerStatusReceiver) { exception ->
            DefaultLogger.logLocationTracking("stopUpdates() unsubscribe from providerStatusReceiver, error = ${exception.message}, trip ID = ${metaData.tripId}")
        }
        locationManager.removeUpdates(locationListener)
        disconnect()
        updatesStarted = false
        locationHandler?.onTrackingStopped()
    }

    fun restartUpdates() {
        requestUpdates()
    }

    fun isCheckedIn(): Boolean {
        return metaData.tripState == TripState.CHECKED_IN
    }

    /**
     * Returns the interval in milliseconds passed to LocationHelper.requestLocationUpdates.
     */
    private fun getUpdateInterval(): Long {
        return when (metaData.tripState) {
            TripState.CHECKED_IN -> CHECKED_IN_UPDATE_INTERVAL
            else -> LocalStore.loadLocationUpdateFrequency(appContext) ?: LOCATION_UPDATE_INTERVAL
        }
    }

    /**
     * Raises the limit from 1 to 5 socket messages before a send is routed to the HTTP API.
     */
    fun raiseMessageLimit() {
        maxMessageCount = MAX_MESSAGE_COUNT_TRIP_STARTED
    }

    private fun flushPendingEvent() {
        pendingEvent?.let {
            saveCoordinatesToDb(it.data)
            pendingEvent = null
        }
    }

    private fun requestUpdates() {
        LocationHelper.requestLocationUpdates(locationManager, locationHandler, locationListener, getUpdateInterval())
    }

    /**
     * An empty list is skipped. The insert finishes on the IO dispatcher before the sync is
     * queued, so the sync work runs after the rows are written.
     */
    private fun saveCoordinatesToDb(updates: List<LocationUpdate>) {
        DefaultLogger.logLocationTracking("saveCoordinatesToDb()")

        if (updates.isEmpty()) {
            return
        }
        GlobalScope.launch {
            withContext(Dispatchers.IO) { eventDao.insertAll(updates) }
            EventSyncUtil.enqueueLocationSync(metaData.tripId, appContext)
        }
    }

    /**
     * When a reconnect is needed, the event is stored and a connection is started; the event is
     * not sent again over the socket.
     */
    private fun sendSocketEvent(event: LocationEvent) {
        if (needsReconnect()) {
            DefaultLogger.logLocationTracking("Not connected to events API, queuing message.")
            saveCoordinatesToDb(event.data)
            connect2()
            return
        }
        try {
            // Set before sending so that if the socket closes or fails mid-send, flushPendingEvent
            // stores this event in the database. It is cleared once send succeeds or the event is
            // stored directly.
            pendingEvent = event
            val json = DefaultGsonHolder.gson.toJson(event)
            // If send returns false or throws, the event is stored so EventSyncUtil can upload it
            // later.
            if (send(json)) {
                messageCount++
                pendingEvent = null
            } else {
                pendingEvent = null
                saveCoordinatesToDb(event.data)
            }
        } catch (e: Exception) {
            DefaultLogger.logLocationTracking("sendSocketEvent() error = ${e.message}, ${Log.getStackTraceString(e)}")
            pendingEvent = null
            saveCoordinatesToDb(event.data)
        }
    }

    // Falls back to the HTTP API once the socket message limit is reached or the socket is down.
    private fun isSendBlocked(): Boolean {
        // For example, with maxMessageCount 5, messageCount 5 and a previous socket send, this
        // returns true and the event goes to the API. With messageCount 4 and a live socket, it
        // returns false.
        return (sendMode == SendMode.SOCKET && messageCount == maxMessageCount) || needsReconnect()
    }

    /**
     * The count wraps once it passes the limit. For example, with a limit of 5, a count of 6
     * resets to 0 and then becomes 1, so socket sending can resume.
     */
    private fun incrementMessageCount() {
        if (messageCount > maxMessageCount) {
            messageCount = 0
        }
        messageCount++
    }

    /**
     * Logs at most 20 times for each client instance, and only for events that
     * LocationHelper.isInvalidLocationEvent rejects.
     */
    private fun warnIfObfuscated(event: LocationEvent) {
        if (LocationHelper.isInvalidLocationEvent(event) && (obfuscatedWarnCount < 20)) {
            TaggedLogger.logWarning("trip ID = $tripId")
            TaggedLogger.logError("Location events are obfuscated!")
            obfuscatedWarnCount++
        }
    }

    /**
     * TripCanceledException stops tracking and the event is not stored. Any other error stores the
     * event for a later sync.
     */
    private fun handleSendFailure(event: LocationEvent, e: Throwable) {
        if (e is TripCanceledException) {
            stopUpdates()
            DefaultLogger.logLocationTracking("Stopping location tracking since ride is canceled or complete.")
        } else {
            DefaultLogger.logLocationTracking("Failed to send event to Rails with ${e.message} , queuing up location update")
            saveCoordinatesToDb(event.data)
        }
    }

    /**
     * The lock is on the class object, so it is shared by every instance. Concurrent fixes
     * therefore choose a route and update sendMode one at a time.
     */
    private suspend fun sendCoordinate(location: Location) {
        withContext(Dispatchers.IO) {
            val update = LocationHelper.createLocationUpdate(location, metaData, deviceId)
            val event = LocationEvent(update.toListOf())
            synchronized(LocationEventsClient::class.java) {

                // A reconnect is attempted first, but isSendBlocked checks needsReconnect again. A
                // socket that is still down sends the event to the API.
                if (needsReconnect()) {
                    connect2()
                }
                if (isSendBlocked()) {
                    EventsNetworkUtil.updateDriverLocation(event, { e -> handleSendFailure(event, e) })
                    // Recording API here makes the next isSendBlocked ignore the message count and
                    // depend only on the connection.
                    sendMode = SendMode.API
                } else {
                    sendSocketEvent(event)
                    sendMode = SendMode.SOCKET
                }
            }
            warnIfObfuscated(event)
        }
    }

    /**
     * Receives one report each time the socket disconnects or fails.
     */
    interface SocketListener {

        fun report(start: DateTime, end: DateTime, tripId: Int, messageCount: Int, reason: String)
    }

    /**
     * tripState is the only mutable field. setTripState changes it, and it selects the update
     * interval.
     */
    class TripMetaData(
        val userId: Int,
        val tripId: Int,
        var tripState: TripState,
        val userState: String
    )

    private enum class SendMode { SOCKET, API }

    companion object {

        /**
         * The two message limits are counts of socket messages; the two intervals are in
         * milliseconds.
         */
        private const val MAX_MESSAGE_COUNT_TRIP_STARTED = 5
        private const val MAX_MESSAGE_COUNT_DEFAULT = 1
        private const val CHECKED_IN_UPDATE_INTERVAL = 60000L
        private const val LOCATION_UPDATE_INTERVAL = 3000L
    }
}
