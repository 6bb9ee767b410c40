/*
 * Supplies Datadog's Encryption hook by passing bytes to AesCipher with two keys. Both keys are
 * computed once, when the object initializes, from its own fully qualified class name.
 */
package us.cylevik.common.datadog

import com.datadog.android.security.Encryption
import com.google.android.gms.common.annotation.KeepName
import java.util.UUID
import us.cylevik.client.util.AesCipher

/**
 * The name must stay the same because both key inputs are built from it. A different class name
 * gives different keys, and data written before would then be read with other keys.
 */
@KeepName
object DatadogEncryption : Encryption {
    private val nameKey = AesCipher.deriveKey(this::class.java.name, 16)
    private val nameUuid = UUID.nameUUIDFromBytes(this::class.java.name.toByteArray()).toString()
    private val uuidKey = AesCipher.deriveKey(nameUuid, 16)

    override fun encrypt(data: ByteArray) = AesCipher.encryptAes(data, nameKey, uuidKey)
    override fun decrypt(data: ByteArray) = AesCipher.decryptAes(data, nameKey, uuidKey)
}
