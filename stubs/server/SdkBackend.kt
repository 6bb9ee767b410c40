/*
 * Stands in for the drive-detection SDK's backend (com.gallevo.sdk, ApiEndpoints' base address), part of the REST
 * server replacement (MockServer), at "/sdk/"; under MOCK_FOR_TESTS the app points the SDK's base address here
 * (ApiEndpoints.setBaseUrl). It answers the setup's authentication (GET /sdk/v1/authenticate?user_id=&device_id=,
 * the SDK key in X-Request-User-Id) with the SDK config in the SDK's Thrift binary form (SdkConfig: schema version 3,
 * its trip detection, event detection and misc sections left to the SDK's defaults, and the SDK key record
 * with the application id worked out from the key, the user id, and a fresh access token for a day). The config's
 * upload section asks for trips, their summaries and the client snapshot, and for trip summaries joined with their
 * sensor data; the key record names an SQS queue (region, queue address and keys made from the key) for the data
 * points at /sdk/queues/<application id>, which takes SQS's query API: POST Action=SendMessage with a MessageBody (the
 * form the AWS stand-in in stubs/com/amazonaws posts) keeps the message by queue and answers a SendMessageResponse
 * (MessageId, MD5OfMessageBody), another action or no body 400; the queue asks for no key. The summaries come
 * here: POST /sdk/v1/upload_data (a Base64 DataMessage) is taken and counted. The SDK's debug upload (FileUploader, on
 * the push command upload_gallevo_logs) posts each file to /v1/upload_file/<user>/<file> at the SDK's base address,
 * the server's root: the file is kept in memory by user and file name and answered 200. A request without a key is
 * refused (401); other paths answer 404. Each request is logged.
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
    private const val BOOL: Byte = 2
    private const val LIST: Byte = 15
    private val UPLOADED_TYPES = listOf(1, 17, 8) // EventType: Trip, TripSummary, ClientSnapshot

    /** The trip summary uploads taken, by SDK key. */
    val uploads = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** The SQS messages sent (their bodies), by queue (application id). */
    val queues = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()

    /** The debug files uploaded, by "<user>/<file>". */
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    private fun form(text: String) = text.split('&').filter { it.contains('=') }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    fun handle(ex: HttpExchange) {
        val query = form(ex.requestURI.rawQuery.orEmpty())
        val key = ex.requestHeaders.getFirst("X-Request-User-Id").orEmpty()
        val request = ex.requestBody.readBytes()
        val upload = ex.requestURI.path == "/sdk/v1/upload_data" && ex.requestMethod == "POST"
        val file = Regex("/v1/upload_file/([^/]+/[^/]+)").matchEntire(ex.requestURI.path)?.takeIf { ex.requestMethod == "POST" }
        val queue = Regex("/sdk/queues/([^/]+)").matchEntire(ex.requestURI.path)?.takeIf { ex.requestMethod == "POST" }
        val sent = if (queue != null) form(String(request)) else emptyMap()
        val (code, body) = when {
            !upload && file == null && queue == null && (ex.requestURI.path != "/sdk/v1/authenticate" || ex.requestMethod != "GET") -> 404 to null
            queue != null && (sent["Action"] != "SendMessage" || sent["MessageBody"].isNullOrEmpty()) -> 400 to null
            queue != null -> 200 to sendMessage(queue.groupValues[1], sent["MessageBody"]!!)
            key.isBlank() -> 401 to null
            file != null -> 200.also { files[file.groupValues[1]] = request } to null
            upload && request.isEmpty() -> 400 to null
            upload -> 200.also { uploads.merge(key, 1, Int::plus) } to null
            query["user_id"].isNullOrBlank() -> 401 to null
            else -> 200 to sdkConfig(key, query["user_id"]!!, ex.requestHeaders.getFirst("Host") ?: "localhost")
        }
        println("SDK backend: ${ex.requestMethod} ${ex.requestURI.path} -> $code" + if (upload || file != null || queue != null) " (${request.size} bytes)" else "")
        if (body != null) ex.responseHeaders.add("Content-Type", if (queue != null) "text/xml" else "application/octet-stream")
        ex.sendResponseHeaders(code, body?.size?.toLong() ?: -1L)
        body?.let { ex.responseBody.write(it) }
        ex.close()
    }

    /** Keeps the message in its queue; SendMessageResponse as SQS answers it. */
    private fun sendMessage(queue: String, message: String): ByteArray {
        queues.computeIfAbsent(queue) { java.util.concurrent.CopyOnWriteArrayList() }.add(message)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(message.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return ("<SendMessageResponse><SendMessageResult><MessageId>${UUID.randomUUID()}</MessageId>" +
            "<MD5OfMessageBody>$md5</MD5OfMessageBody></SendMessageResult></SendMessageResponse>").toByteArray()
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

    /** SDKKey: 1 application id, 2-3 AWS access and secret key, 5 AWS region, 6 SQS queue, 7 driver id, 8 access token, 9 its expiry (ms). */
    private fun sdkKey(key: String, userId: String, host: String) = thrift {
        val applicationId = UUID.nameUUIDFromBytes(key.toByteArray()).toString()
        writeStructBegin("SDKKey")
        field(1, STRING) { writeString(applicationId) }
        field(2, STRING) { writeString(applicationId.replace("-", "").take(20).uppercase()) }
        field(3, STRING) { writeString(UUID.randomUUID().toString()) }
        field(5, STRING) { writeString("us-east-1") }
        field(6, STRING) { writeString("http://$host/sdk/queues/$applicationId") }
        field(7, STRING) { writeString(userId) }
        field(8, STRING) { writeString(UUID.randomUUID().toString()) }
        field(9, I64) { writeI64(Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli()) }
        writeFieldStop(); writeStructEnd()
    }

    /**
     * UploadSdkConfig: 8 the data types uploaded (DataTypeUploadConfig: 1 only on Wi-Fi, 2 only when charging, 3 only
     * on a debug upload, 4 the type), 12 trip summaries joined with their sensor data.
     */
    private fun BinaryProtocol.uploadSection() {
        writeStructBegin("UploadSdkConfig")
        field(8, LIST) {
            writeListBegin(STRUCT, UPLOADED_TYPES.size)
            for (type in UPLOADED_TYPES) {
                writeStructBegin("DataTypeUploadConfig")
                for (flag in 1..3) field(flag, BOOL) { writeBool(false) }
                field(4, I32) { writeI32(type) }
                writeFieldStop(); writeStructEnd()
            }
            writeListEnd()
        }
        field(12, BOOL) { writeBool(true) }
        writeFieldStop(); writeStructEnd()
    }

    /** SdkConfig: 1 SDK key (Base64 of its record), 2-5 the sections (4 upload), 7 schema version. */
    private fun sdkConfig(key: String, userId: String, host: String) = thrift {
        writeStructBegin("SdkConfig")
        field(1, STRING) { writeString(Base64.getEncoder().encodeToString(sdkKey(key, userId, host))) }
        for (section in 2..5) field(section, STRUCT) { if (section == 4) uploadSection() else emptyStruct() }
        field(7, I32) { writeI32(3) }
        writeFieldStop(); writeStructEnd()
    }
}
