/*
 * Round-trips an SdkConfig through Thrift's binary protocol. The built config is written into an
 * okio Buffer, and SdkHelpers.parseSdkConfig is expected to restore its key, beacon UUID and both
 * heartbeat settings. A second test expects null for bytes that are not a config.
 */
package com.gallevo.sdk.detection

import com.gallevo.sdk.cdetectorlib.SdkHelpers
import com.microsoft.thrifty.protocol.BinaryProtocol
import com.microsoft.thrifty.transport.BufferTransport
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SdkConfigParseTest {

    @Test
    fun readsTheServersBinaryConfig() {
        val config = SdkConfig.Builder()
            .setSdkKey("key-1")
            .setBeaconUuid("0f5c2d2e-1111-4a4a-9b9b-123456789abc")
            .setHeartbeatConfig(
                HeartbeatConfig.HeartbeatConfigBuilder()
                    .setJobFrequencyMinutesAndroid(30.toShort())
                    .setMaxRetentionDays(7.toShort())
                    .build())
            .build()
        val buffer = Buffer()
        // BufferTransport collects the written bytes in the okio Buffer. readByteArray then drains
        // them for the parser.
        config.write(BinaryProtocol(BufferTransport(buffer)))

        val parsed = SdkHelpers.parseSdkConfig(buffer.readByteArray())

        assertEquals("key-1", parsed.sdkKey)
        assertEquals("0f5c2d2e-1111-4a4a-9b9b-123456789abc", parsed.beaconUuid)
        assertEquals(30.toShort(), parsed.heartbeatConfig.job_frequency_minutes_android)
        assertEquals(7.toShort(), parsed.heartbeatConfig.max_retention_days)
    }

    @Test
    fun refusesBytesThatAreNoConfig() {
        // Three arbitrary bytes are expected to yield null from the parser rather than a config.
        assertNull(SdkHelpers.parseSdkConfig(byteArrayOf(0x7f, 0x01, 0x02)))
    }
}
