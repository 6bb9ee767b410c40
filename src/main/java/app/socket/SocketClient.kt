package app.socket

import android.util.Log
import com.google.gson.JsonSyntaxException
import o50.b0_2
import o50.d0_2
import o50.h0_2
import o50.i0_2
import o50.z_2
import okio.ByteString
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.util.DefaultLogger
import us.cylevik.client.util.Logger2

open class SocketClient<T>(
    private val url: String,
    private val authToken: String,
    private val email: String,
    private val authType: String,
    private val uuid: String,
) : i0_2() {

    private var webSocket: h0_2? = null
    private var listener: SocketListener<T>? = null

    /**
     * Starts true so needsReconnect reports true before the first connection opens.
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
        Logger2.logTrace("socket headers: ${headers - "X-Auth-Token"}")
        return headers
    }

    // socket is being closed
    override fun a(webSocket: h0_2, code: Int, reason: String) {
        closed = true
        // Clearing the socket lets connect2 build a new one, since it only creates one when null.
        this.webSocket = null
        getListener()?.onDisconnect(url, code, reason)
    }

    // connection failure
    override fun c(webSocket: h0_2, t: Throwable, response: d0_2?) {
        closed = true
        this.webSocket = null
        getListener()?.onError(url, t)
    }

    // text message received
    override fun d(webSocket: h0_2, text: String) {
        // Messages are dropped when no listener or event class is set.
        getListener()?.getEventClass()?.let { clazz: Class<T> ->
            try {
                // Only malformed JSON is caught and logged; other exceptions escape this callback.
                val event: T? = DefaultGsonHolder.instance.gson.fromJson(text, clazz)
                getListener()?.onEvent(url, event as T)
            } catch (e: JsonSyntaxException) {
                Logger2.logException(e)
            }
        }
    }

    // binary message received
    override fun e(webSocket: h0_2, bytes: ByteString) {
        Logger2.logTrace("onMessage() - bytes = $bytes")
    }

    // connection opened
    override fun f(webSocket: h0_2, response: d0_2) {
        closed = false
        getListener()?.onConnected(url)
    }

    fun disconnect() {
        // 1000 is the WebSocket normal-closure code. The reference stays set until a or c clears
        // it.
        webSocket?.g(1000, "Programmatically closed")
        closed = true
    }

    /**
     * True means a socket exists or was requested, not that it is open; f marks it open.
     */
    fun connect2(): Boolean {
        return try {
            if (webSocket == null) {
                val client: z_2 = z_2()
                val tmpRequestBuilder: b0_2.a_2 = b0_2.a_2().k(url)

                for ((key: String, value: String) in buildHeaders()) {
                    tmpRequestBuilder.a(key, value)
                }
                val request: b0_2 = tmpRequestBuilder.b()
                webSocket = client.b(request, this)
            }
            true
        } catch (e: Exception) {
            Logger2.logException(e, e.message)
            DefaultLogger.logError("SocketClient connect() failure -> ${e.message}, stacktrace: ${Log.getStackTraceString(e)}")
            // A failed setup leaves webSocket null, so a later call retries.
            closed = true
            false
        }
    }

    fun send(text: String): Boolean {
        if (text.isBlank()) return false
        // False when no socket exists; otherwise the socket's own result.
        return webSocket?.b(text) ?: false
    }

    open fun getListener(): SocketListener<T>? {
        return listener
    }

    fun needsReconnect(): Boolean {
        return (webSocket == null || closed)
    }

    open fun setListener(listener: SocketListener<T>?) {
        this.listener = listener
    }
}
