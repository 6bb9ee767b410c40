/*
 * Stands in for the driver app's events sockets (EnvManager's socketEventPubUrl and socketEventSubUrl), part of the
 * REST server replacement (MockServer), on the port after the REST port, over the served Java-WebSocket library.
 * "/ws/pub": the driver's location events (LocationEventsClient: {"topic": "coordinates", "data": [LocationUpdate...]})
 * go into the server's state (the trip's "driver_locations" and the driver's "last_location").
 * "/ws/sub?topic=events[&user_id=N]": takes subscriptions (BaseTripEventSubscriber: {"resource_id": "<trip id>"} or
 * {"resource_id": [ids], "resource_type": "trip"}) and pushes each change of a subscribed trip on the server as
 * {"data": [{"event_name": "state_changed", "resource_type": "trip", "event_attributes": "{\"trip\": ...}"}]}.
 * A socket opens only with a session's X-Auth-Token, as the REST calls do.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class EventSockets(
    port: Int,
    private val lock: Any,
    private val driverOf: (token: String?) -> Int?,
    private val trips: () -> List<JsonObject>,
    private val drivers: () -> List<JsonObject>,
) : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {

    private class Conn(val driverId: Int, val publisher: Boolean) {
        val tripKeys = HashSet<String>()
    }

    private val started = CountDownLatch(1)

    init {
        isReuseAddr = true
        isDaemon = true
    }

    /** Starts listening and waits until the port is bound. */
    fun open(): EventSockets {
        start()
        started.await(10, TimeUnit.SECONDS)
        return this
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val path = handshake.resourceDescriptor.substringBefore('?')
        val driverId = synchronized(lock) { driverOf(handshake.getFieldValue("X-Auth-Token")) }
        when {
            driverId == null -> conn.close(1008, "You need to sign in before continuing.")
            path.endsWith("/pub") || path.endsWith("/sub") -> {
                conn.setAttachment(Conn(driverId, path.endsWith("/pub")))
                println("Socket ${handshake.resourceDescriptor} opened for driver $driverId")
            }
            else -> conn.close(1008, "Unknown socket $path")
        }
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val c = conn.getAttachment<Conn>() ?: return
        val body = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        if (c.publisher) synchronized(lock) { storeLocations(c.driverId, body.getAsJsonArray("data") ?: JsonArray()) }
        else {
            val id = body.get("resource_id") ?: return
            val keys = if (id.isJsonArray) id.asJsonArray.map { it.asString } else listOf(id.asString)
            synchronized(c.tripKeys) { c.tripKeys += keys }
            println("Socket subscription of driver ${c.driverId} to trips ${keys.joinToString()}")
        }
    }

    private fun storeLocations(driverId: Int, updates: JsonArray) {
        updates.filter { it.isJsonObject }.map { it.asJsonObject }.forEach { u ->
            val trip = trips().firstOrNull { it.get("id")?.asInt == u.get("trip_id")?.asInt }
            if (trip?.getAsJsonObject("driver")?.get("id")?.asInt != driverId) return@forEach
            (trip.getAsJsonArray("driver_locations") ?: JsonArray().also { trip.add("driver_locations", it) }).add(u)
            drivers().firstOrNull { it.get("id")?.asInt == driverId }?.add("last_location", u)
            println("Socket location of driver $driverId on trip ${u.get("trip_id")}: ${u.get("lat")}, ${u.get("lng")}")
        }
    }

    /** Pushes a changed trip (as its answer shows it) to every socket subscribed to it. */
    fun tripChanged(trip: JsonObject) {
        val keys = listOfNotNull(trip.get("id")?.asString, trip.get("uuid")?.asString)
        val event = JsonObject().apply {
            add("data", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("event_name", "state_changed")
                    addProperty("resource_type", "trip")
                    trip.get("id")?.let { add("resource_id", it); add("trip_id", it) }
                    addProperty("event_attributes", JsonObject().apply { add("trip", trip) }.toString())
                })
            })
        }.toString()
        val to = connections.filter { ws ->
            ws.getAttachment<Conn>()?.let { c -> !c.publisher && synchronized(c.tripKeys) { keys.any { it in c.tripKeys } } } == true
        }
        if (to.isEmpty()) return
        to.forEach { runCatching { it.send(event) } }
        println("Socket push: trip ${keys.first()} is ${trip.get("state")?.asString} (${to.size} subscriber(s))")
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) = Unit

    override fun onError(conn: WebSocket?, ex: Exception) {
        println("Socket error: $ex")
    }
}
