/*
 * Turns a host name into an address, throwing UnknownHostException when lookup fails.
 */
package network3

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {
    @Throws(UnknownHostException::class)
    fun resolveHost(host: String): InetAddress
}
