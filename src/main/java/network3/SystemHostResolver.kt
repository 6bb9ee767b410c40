/*
 * Resolves names through InetAddress.getByName, which also accepts literal IP address strings.
 */
package network3

import java.net.InetAddress
import java.net.UnknownHostException

class SystemHostResolver : HostResolver {
    @Throws(UnknownHostException::class)
    override fun resolveHost(host: String): InetAddress =
        InetAddress.getByName(host)
}
