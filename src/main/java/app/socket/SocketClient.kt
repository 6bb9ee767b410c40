/*
 * Connects an OkHttp WebSocket to one URL with auth headers, registers itself as that socket's
 * listener, and parses incoming text frames into T events for a SocketListener. connect2 creates a
 * socket only when none is held; the callbacks then clear that reference and set the closed flag,
 * and needsReconnect reads both.
 */
package app.socket

import android.util.Log
import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.util.DefaultLogger
import us.cylevik.client.util.TaggedLogger

open class SocketClient<T>(
    private val url: String,
    private val authToken: String,
    private val email: String,
    private val authType: String,
    private val uuid: String,
) : WebSocketListener() {

    private var webSocket: WebSocket? = null
    private var listener: SocketListener<T>? = null

    /**
     * Starts true; only onOpen clears it, while closing, failure, disconnect and a failed connect2
     * set it again.
     */
    private var closed = true

    private fun buildHeaders(): Map<String, String> {
        val headers = mapOf<String, String>(
            "OkHttp-Version" to "4.9.3",
            "Connection" to "Upgrade",
            "Upgrade" to "websocket",
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache",
            "X-Auth-Token" to authToken,
            "X-Auth-Email" to email,
            "X-Auth-Type" to authType,
            "X-Auth-Id" to uuid
        )
        // the auth token is kept out of the log
        TaggedLogger.logTrace("socket headers: ${headers - "X-Auth-Token"}")
        return headers
    }

    // socket is being closed
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        closed = true
        // Dropping the reference lets the next connect2 build a new socket.
        this.webSocket = null
        getListener()?.onDisconnect(url, code, reason)
    }

    // connection failure
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        closed = true
        this.webSocket = null
        getListener()?.onError(url, t)
    }

    // text message received
    override fun onMessage(webSocket: WebSocket, text: String) {
        getListener()?.getEventClass()?.let { clazz: Class<T> ->
            try {
                val event: T? = DefaultGsonHolder.gson.fromJson(text, clazz)
                // The listener is read again here, so if it was cleared during parsing the event
                // is dropped.
                getListener()?.onEvent(url, event as T)
            } catch (e: JsonSyntaxException) {
                TaggedLogger.logException(e)
            }
        }
    }

    // binary message received
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are only logged and never reach the listener.
        TaggedLogger.logTrace("onMessage() - bytes = $bytes")
    }

    // connection opened
    override fun onOpen(webSocket: WebSocket, response: Response) {
        closed = false
        getListener()?.onConnected(url)
    }

    fun disconnect() {
        // 1000 is the WebSocket normal-closure code. The reference stays set until onClosing or onFailure
        // clears it.
        webSocket?.close(1000, "Programmatically closed")
        // Setting the flag now makes needsReconnect true before the close handshake ends.
        closed = true
    }

    /**
     * True means a socket exists or was requested, not that it is open; onOpen marks it open.
     */
    fun connect2(): Boolean {
        return try {
            // A held socket is reused, so a call made after disconnect but before onClosing
            // returns true without reconnecting.
            if (webSocket == null) {
                val client = OkHttpClient()
                val tmpRequestBuilder: Request.Builder = Request.Builder().url(url)

                for ((key: String, value: String) in buildHeaders()) {
                    tmpRequestBuilder.addHeader(key, value)
                }
                val request: Request = tmpRequestBuilder.build()
                // newWebSocket returns at once; the outcome arrives later through onOpen or
                // onFailure on this object.
                webSocket = client.newWebSocket(request, this)
            }
            true
        } catch (e: Exception) {
            TaggedLogger.logException(e, e.message)
            DefaultLogger.logCommunication("SocketClient connect() failure -> ${e.message}, stacktrace: ${Log.getStackTraceString(e)}")
            closed = true
            false
        }
    }

    fun send(text: String): Boolean {
        // Blank text is refused; with no socket, or when OkHttp cannot queue the message, the
        // result is false.
        if (text.isBlank()) return false
        return webSocket?.send(text) ?: false
    }

    open fun getListener(): SocketListener<T>? {
        return listener
    }

    fun needsReconnect(): Boolean {
        // Also true while the first connection is still opening, since closed stays set until
        // onOpen.
        return (webSocket == null || closed)
    }

    open fun setListener(listener: SocketListener<T>?) {
        this.listener = listener
    }
}
