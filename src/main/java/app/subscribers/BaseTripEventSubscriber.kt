/*
 * Receives trip events from a socket client and re-sends changed trips as local broadcasts inside
 * the app's own package. Callers subscribe by resource id or by a set of trip ids. If the client
 * is not connected yet, the request is stored and marked pending, and onConnected replays it once
 * the socket is up. Incoming events go through onEvent, which decodes the first item's attributes
 * into a TripListingResponse for onTripStateChanged. That method may fetch the full trip over REST
 * before broadcasting. A paused flag, cleared by a main-thread runnable, drops events while it is
 * set.
 */
package app.subscribers

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions2.postDebounced
import app.extensions2.toJsonString
import app.rest.V1RestService
import app.socket.SocketClient
import app.socket.SocketListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.response.TripListingResponse
import us.cylevik.client.util.TaggedLogger

/**
 * fetchFullTrip decides whether trips in states other than canceled, unclaimed or rejected are
 * refetched in full over REST before they are broadcast.
 */
abstract class BaseTripEventSubscriber(protected val fetchFullTrip: Boolean) : SocketListener<ClientEvent> {

    /**
     * Created lazily by ensureClientConnected through createClient, and reset to null by
     * closeClient.
     */
    private var client: SocketClient<ClientEvent>? = null

    /**
     * The last requested subscriptions, kept so onConnected can replay them; closeClient clears
     * both.
     */
    private var tripIds: Set<Int>? = null
    private var resourceId: String? = null
    /**
     * True when a subscribe request arrived while the client was not connected, so onConnected
     * must send it.
     */
    private var pendingSubscribe = false
    private var lastTripId = -1

    /**
     * Volatile so that pause and resume on one thread are seen by event callbacks running on
     * another.
     */
    @Volatile
    private var paused = false

    /**
     * Bound to the main looper, so the delayed resume always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * May return null, and then client stays null and nothing is sent.
     */
    abstract fun createClient(): SocketClient<ClientEvent>?

    protected var context: Context? = null

    /**
     * Puts the trip, serialised with toJsonString, under BROADCAST_INTENT_OBJECT and limits the
     * intent to this app's package; the sender id is added only when non-null, and a null trip
     * sends nothing.
     */
    protected fun broadcastChange(trip: Any?, senderId: Int?, notificationKey: String) {
        context?.let {
            if (trip != null) {
                val intent = Intent(notificationKey)
                intent.setPackage(it.packageName)
                intent.putExtra(BROADCAST_INTENT_OBJECT, trip.toJsonString())
                senderId?.let { id ->
                    intent.putExtra(BROADCAST_INTENT_SENDER_ID, id)
                }
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
        }
    }

    override fun getEventClass(): Class<ClientEvent> {
        return ClientEvent::class.java
    }

    /**
     * Only the first item of event.data is examined. It needs a non-null name, resource type and
     * attributes, and its type must be "trip". Attributes that do not decode to a
     * TripListingResponse are dropped.
     */
    override fun onEvent(connectionUrl: String, event: ClientEvent) {
        if (event?.data.isNullOrEmpty()) {
            return
        }
        event?.data?.let {
            val item = it[0]
            item?.let { event ->
                if (event.eventName != null && event.resourceType != null && event.eventAttributes != null) {
                    if (event.resourceType == EVENT_KEY_TRIP) {
                        val objectResponse = event.getEventAttributesObject(TripListingResponse::class.java)
                        val tripListingResponse = if (objectResponse is TripListingResponse) {
                            objectResponse
                        } else {
                            null
                        }
                        tripListingResponse?.let { response ->
                            onTripStateChanged(response, event.senderId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with fetchFullTrip true and state CANCELED this returns false, so the socket
     * listing is broadcast unchanged.
     */
    private fun shouldFetchFullTrip(tripFromSocket: TripListing?): Boolean {
        if (!fetchFullTrip)        return false
        if (tripFromSocket == null)                                return false
        if (tripFromSocket.state == TripState.CANCELED)    return false
        if (tripFromSocket.state == TripState.UNCLAIMED)  return false
        if (tripFromSocket.state == TripState.REJECTED)    return false

        return true
    }

    /**
     * Any exception or a missing service yields null, and the caller then falls back to the socket
     * listing.
     */
    private suspend fun fetchFullTrip(tripId: Int): Trip? {
        return try {
            val service = V1RestService.getInstance().service
            service?.getTrip(tripId)?.trip
        } catch (e: Exception) {
            null
        }
    }

    /**
     * COMPLETE is checked first: the listing is broadcast and the client closed, which also drops
     * the stored subscriptions. Any other listing needs a non-null id, or it is ignored.
     */
    protected fun onTripStateChanged(tripListingResponse: TripListingResponse, senderId: Int?) {
        if (paused) return
        val tripFromSocket = tripListingResponse.trip ?: return

        when {
            tripFromSocket.state == TripState.COMPLETE -> {
                broadcastChange(
                    tripFromSocket,
                    senderId,
                    BROADCAST_INTENT_CHANGED_TRIP
                )
                closeClient()
            }

            tripFromSocket.id != null -> {
                val tripId = tripFromSocket.id!!

                if (shouldFetchFullTrip(tripFromSocket)) {
                    // The broadcast happens on a coroutine after this method returns; paused is
                    // checked only on entry, so it is still sent if pause is called meanwhile.
                    GlobalScope.launch {
                        val fullTrip = fetchFullTrip(tripId)
                        if (fullTrip != null) {
                            broadcastChange(fullTrip, senderId, BROADCAST_INTENT_CHANGED_TRIP)
                        } else {
                            broadcastChange(tripFromSocket, senderId, BROADCAST_INTENT_CHANGED_TRIP)
                        }
                    }
                } else {
                    broadcastChange(tripFromSocket, senderId, BROADCAST_INTENT_CHANGED_TRIP)
                }
            }
        }
    }

    /**
     * Replays stored subscriptions only when a request was pending when the connection came up.
     */
    override fun onConnected(connectionUrl: String) {
        if (pendingSubscribe) {
            tripIds?.let { ids -> subscribeToTrips(ids, context) }
            // pendingSubscribe is set again here because subscribeToTrips may just have cleared
            // it, and subscribeToTripChanges skips an unchanged resource id when nothing is
            // pending.
            resourceId?.let { resourceId ->
                pendingSubscribe = true
                subscribeToTripChanges(resourceId, context)
            }
        }
    }

    /**
     * Connects only when needsReconnect reports true, and then returns the connect2 result;
     * otherwise it returns true, even when createClient gave null.
     */
    fun ensureClientConnected(): Boolean {
        if (client == null) {
            client = createClient()
        }
        if (client?.needsReconnect() == true) {
            return client?.connect2() == true
        }
        return true
    }

    fun subscribeToTripChanges(newResourceId: String?, context: Context?) {
        val nonNullResourceId = newResourceId ?: return
        // Skips a resend when the same id was already sent on a live client and nothing is
        // pending.
        if (newResourceId == resourceId && isClientSubscribed() && !pendingSubscribe) return

        try {
            resourceId = nonNullResourceId
            this.context = context?.applicationContext
            // When not connected, the request is stored, marked pending and the connection
            // started; onConnected sends it later.
            if (!isClientSubscribed()) {
                pendingSubscribe = true
                ensureClientConnected()
                return
            }
            val arrayMap = ArrayMap<String, Any>(1)
            arrayMap[SUBSCRIBE_PARAMS_KEY_RESOURCE_ID] = nonNullResourceId
            // An empty string is sent if serialisation returns null.
            client?.send(arrayMap.toJsonString() ?: "")
            pendingSubscribe = false
        } catch (e: Exception) {
            TaggedLogger.logException(e, e.message)
            TaggedLogger.logFormatted("BaseTripEventSubscriber.subscribeToTripChanges.error = " + e.message)
        }
    }

    /**
     * A null or empty set is ignored; unlike subscribeToTripChanges there is no duplicate check,
     * so each call on a live client sends again.
     */
    fun subscribeToTrips(ids: Set<Int>?, context: Context?) {
        val nonNullIds = ids ?: return
        if (nonNullIds.isEmpty()) return

        try {
            tripIds = nonNullIds
            this.context = context?.applicationContext
            if (!isClientSubscribed()) {
                pendingSubscribe = true
                ensureClientConnected()
                return
            }
            // The payload carries the id set under resource_id and "trip" under resource_type.
            val arrayMap = ArrayMap<String, Any>(2)
            arrayMap[SUBSCRIBE_PARAMS_KEY_RESOURCE_ID] = nonNullIds
            arrayMap[SUBSCRIBE_PARAMS_KEY_RESOURCE_TYPE] = SUBSCRIBE_PARAMS_VALUE_TYPE_TRIP
            client?.send(arrayMap.toJsonString() ?: "")
            pendingSubscribe = false
        } catch (e: Exception) {
            TaggedLogger.logException(e, e.message)
            TaggedLogger.logFormatted("subscribeToTripChanges: " + e.message)
        }
    }

    fun resumeEvents() { paused = false }

    // Single instance so a pending resume can be removed again.
    private val clearRow = Runnable { resumeEvents() }

    fun postDelayedResume(ms: Long) {
        handler.postDebounced(clearRow, ms)
    }

    /**
     * The pending resume is cancelled first, so an earlier postDelayedResume cannot clear the
     * pause later.
     */
    fun pause() {
        handler.removeCallbacks(clearRow)
        paused = true
    }

    /**
     * Also removes every pending handler callback, the delayed resume included.
     */
    fun shutdown() {
        closeClient()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Forgets the subscriptions as well, so nothing is replayed; a later subscribe call creates a
     * fresh client.
     */
    fun closeClient() {
        client?.disconnect()
        client = null
        tripIds = null
        resourceId = null
        pendingSubscribe = false
    }

    /**
     * False when no client exists; true only when the client reports it needs no reconnect.
     */
    fun isClientSubscribed() = client?.needsReconnect() == false

    override fun onError(connectionUrl: String, error: Throwable) {
        TaggedLogger.logFormatted("Trip bundle socket error: " + error.message)
    }

    override fun onDisconnect(connectionUrl: String, code: Int, reason: String) {
        super.onDisconnect(connectionUrl, code, reason)
    }


    /**
     * Receivers must use these same action and extra keys to read the broadcast trip.
     */
    companion object {
        const val BROADCAST_INTENT_CHANGED_TRIP =
            "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip"
        const val BROADCAST_INTENT_OBJECT =
            "com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object"
        const val BROADCAST_INTENT_SENDER_ID = "sender_id"
        const val EVENT_KEY_TRIP = "trip"
        const val SUBSCRIBE_PARAMS_KEY_RESOURCE_ID = "resource_id"
        const val SUBSCRIBE_PARAMS_KEY_RESOURCE_TYPE = "resource_type"
        const val SUBSCRIBE_PARAMS_VALUE_TYPE_TRIP = "trip"
    }
}
