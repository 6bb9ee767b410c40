/*
 * A ConnectException that also carries the underlying failure as its cause.
 */
package network

import java.net.ConnectException

internal class ConnectionFailure(message: String, override val cause: Throwable?) : ConnectException(message)
