/*
 * Builds plain java.net UDP objects: each packet spans the whole buffer, addressed packets target
 * the given address and port, and sockets bind to any free local port.
 */
package network3

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

class DefaultDatagramFactory : DatagramSocketFactory {
    override fun createPacket(buffer: ByteArray) =
        DatagramPacket(buffer, buffer.size)

    override fun createAddressedPacket(buffer: ByteArray, address: InetAddress, port: Int) =
        DatagramPacket(buffer, buffer.size, address, port)

    @Throws(SocketException::class)
    override fun createSocket(): DatagramSocket =
        DatagramSocket()
}
