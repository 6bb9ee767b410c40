/*
 * Pairs base64 file contents, which Gson names base64_encoding, with a file extension.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName

data class Base64EncodedFile(
    @SerializedName("base64_encoding")
    val base64Encoding: String,
    val fileExtension: String
)
