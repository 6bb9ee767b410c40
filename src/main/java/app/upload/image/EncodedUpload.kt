/*
 * Base64 upload with its file extension; confirmation defaults to true and can only be cleared.
 */
package app.upload.image

class EncodedUpload(
    val base64Encoding: String,
    val fileExtension: String,
    confirmed: Boolean = true
) {
    var isConfirmed: Boolean = confirmed
        private set

    fun unconfirm() {
        this.isConfirmed = false
    }
}
