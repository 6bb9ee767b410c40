/*
 * Receives SocketClient callbacks; getEventClass names the class that text frames are parsed into.
 */
package app.socket

interface SocketListener<T> {
    fun onError(url: String, t: Throwable)
    fun onConnected(url: String)
    fun onDisconnect(url: String, code: Int, reason: String) {}
    fun onEvent(url: String, event: T) {}
    fun getEventClass(): Class<T>
}
