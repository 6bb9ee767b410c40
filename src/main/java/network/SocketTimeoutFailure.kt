/*
 * A SocketTimeoutException that also carries the underlying failure as its cause.
 */
package network

import java.net.SocketTimeoutException

internal class SocketTimeoutFailure(message: String, override val cause: Throwable?) : SocketTimeoutException(message)
