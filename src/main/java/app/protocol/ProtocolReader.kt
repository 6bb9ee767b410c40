package app.protocol

import java.io.IOException
import serialization.TProtocol

interface ProtocolReader<T, B:TypeBound<T>> {

    @Throws(IOException::class)
    fun read(protocol: TProtocol): T
}
