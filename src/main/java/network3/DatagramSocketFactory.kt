/*
 * Abstracts creation of UDP sockets and packets so callers can supply their own, and createSocket
 * may throw SocketException.
 */
package network3

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface DatagramSocketFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket
    fun createPacket(buffer: ByteArray): DatagramPacket
    fun createAddressedPacket(buffer: ByteArray, address: InetAddress, port: Int): DatagramPacket
}
