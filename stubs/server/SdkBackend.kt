/*
 * Stands in for the drive-detection SDK's backend (com.gallevo.sdk, ApiEndpoints' base address), part of the REST
 * server replacement (MockServer), at "/sdk/"; under MOCK_FOR_TESTS the app points the SDK's base address here
 * (ApiEndpoints.setBaseUrl). It answers the setup's authentication (GET /sdk/v1/authenticate?user_id=&device_id=,
 * the SDK key in X-Request-User-Id) with the SDK config in the SDK's Thrift binary form (SdkConfig: schema version 3,
 * its trip detection, event detection, upload and misc sections left to the SDK's defaults, and the SDK key record
 * with the application id worked out from the key, the user id, and a fresh access token for a day). A request
 * without a key is refused (401); other paths answer 404. Each request is logged.
 */
package server

import com.microsoft.thrifty.protocol.BinaryProtocol
import com.microsoft.thrifty.transport.BufferTransport
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import okio.Buffer

object SdkBackend {

    private const val STRING: Byte = 11
    private const val STRUCT: Byte = 12
    private const val I32: Byte = 8
    private const val I64: Byte = 10

    fun handle(ex: HttpExchange) {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val key = ex.requestHeaders.getFirst("X-Request-User-Id").orEmpty()
        val (code, body) = when {
            ex.requestURI.path != "/sdk/v1/authenticate" || ex.requestMethod != "GET" -> 404 to null
            key.isBlank() || query["user_id"].isNullOrBlank() -> 401 to null
            else -> 200 to sdkConfig(key, query["user_id"]!!)
        }
        println("SDK backend: ${ex.requestMethod} ${ex.requestURI.path} -> $code")
        ex.requestBody.readBytes()
        if (body != null) ex.responseHeaders.add("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(code, body?.size?.toLong() ?: -1L)
        body?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun thrift(write: BinaryProtocol.() -> Unit): ByteArray {
        val buffer = Buffer()
        BinaryProtocol(BufferTransport(buffer)).apply { write(); flush() }
        return buffer.readByteArray()
    }

    private fun BinaryProtocol.field(id: Int, type: Byte, value: BinaryProtocol.() -> Unit) {
        writeFieldBegin("", id, type); value(); writeFieldEnd()
    }

    private fun BinaryProtocol.emptyStruct() {
        writeStructBegin(""); writeFieldStop(); writeStructEnd()
    }

    /** SDKKey: 1 application id, 7 driver id, 8 access token, 9 its expiry (ms). */
    private fun sdkKey(key: String, userId: String) = thrift {
        writeStructBegin("SDKKey")
        field(1, STRING) { writeString(UUID.nameUUIDFromBytes(key.toByteArray()).toString()) }
        field(7, STRING) { writeString(userId) }
        field(8, STRING) { writeString(UUID.randomUUID().toString()) }
        field(9, I64) { writeI64(Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli()) }
        writeFieldStop(); writeStructEnd()
    }

    /** SdkConfig: 1 SDK key (Base64 of its record), 2-5 the sections, 7 schema version. */
    private fun sdkConfig(key: String, userId: String) = thrift {
        writeStructBegin("SdkConfig")
        field(1, STRING) { writeString(Base64.getEncoder().encodeToString(sdkKey(key, userId))) }
        for (section in 2..5) field(section, STRUCT) { emptyStruct() }
        field(7, I32) { writeI32(3) }
        writeFieldStop(); writeStructEnd()
    }
}
