package us.cylevik.client.util

import app.extensions.toHexString
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * This class provides a simple implementation of AES (CBC) encryption and
 * decryption
 * with Pkcs7 padding.
 *
 *
 * Symmetric keys are limited to 128 or 256 bit; IVs must be 128 bit (the AES
 * block size).
 */
object AesCipher {
    /**
     * The byte lengths 16 and 32 correspond to AES-128 and AES-256.
     */
    private val validKeyLengths = arrayOf(16, 32)

    /**
     * Decrypts a byte[] of ciphertext.
     *
     * @param input The ciphertext to decrypt.
     * @param key The secret key to use.
     * @param iv The initialization vector to use.
     * @param algorithm The algorithm to use.
     * @return Decrypted ciphertext.
     * @throws GeneralSecurityException on error.
     */
    fun decryptAes(
        input: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        algorithm: String = "AES"
    ): ByteArray {
        // A wrong key or IV size fails here with IllegalArgumentException, before any cipher is
        // created.
        require(validKeyLengths.contains(key.size) && iv.size == 16) {
            "Key must be 16 or 32 bytes and IV must be 16 bytes in length"
        }

        val secretKey = SecretKeySpec(key, algorithm)
        val ivSpec = IvParameterSpec(iv)
        val decrypt = Cipher.getInstance("AES/CBC/PKCS7Padding")
        decrypt.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        // A wrong key, a wrong IV or corrupted input surfaces here as an exception, typically a
        // padding error.
        return decrypt.doFinal(input)
    }

    /**
     * Encrypts a byte[] of plaintext.
     *
     * @param input The plaintext to encrypt.
     * @param key The secret key to use.
     * @param iv The initialization vector to use.
     * @param algorithm The algorithm to use.
     * @return The ciphertext.
     * @throws GeneralSecurityException on error.
     */
    fun encryptAes(
        input: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        algorithm: String = "AES"
    ): ByteArray {
        require(validKeyLengths.contains(key.size) && iv.size == 16) {
            "Key must be 16 or 32 bytes and IV must be 16 bytes in length"
        }

        val secretKey = SecretKeySpec(key, algorithm)
        val ivSpec = IvParameterSpec(iv)
        val encrypt = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // encryption pass
        encrypt.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        return encrypt.doFinal(input)
    }

    /**
     * The key is the SHA-256 digest of the UTF-8 text, cut to keyByteLength bytes. For example, 16
     * keeps the first 16 bytes of the 32-byte digest.
     */
    fun deriveKey(key: String, keyByteLength: Int): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = key.toByteArray(Charsets.UTF_8)
        val digestOfPassword = digest.digest(bytes)
        var keyBytes = digestOfPassword

        while (keyBytes.size < keyByteLength) {
            val digestOfDigest = digest.digest(keyBytes)
            keyBytes = digestOfDigest
        }
        return keyBytes.sliceArray(0 until keyByteLength)
    }

    /**
     * Any exception during hashing is returned as null rather than thrown, so callers must handle
     * null.
     */
    fun sha1Hex(text: String): String? =  try {
        val sha1Digest = MessageDigest.getInstance("SHA-1")
        val textBytes = text.toByteArray(Charsets.UTF_8)
        sha1Digest.update(textBytes, 0, textBytes.size)
        val sha1hash = sha1Digest.digest()
        sha1hash.toHexString()
    } catch (e: Exception) {
        // Hashing failures yield null
        null
    }
}
