/*
 * Contract for reading a value of type T from a Thrifty protocol, possibly throwing IOException.
 */
package app.protocol

import java.io.IOException
import com.microsoft.thrifty.protocol.Protocol as TProtocol

interface ProtocolReader<T, B:TypeBound<T>> {

    @Throws(IOException::class)
    fun read(protocol: TProtocol): T
}
