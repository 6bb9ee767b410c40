/*
 * Converts an upload to the client's Base64EncodedFile, dropping the confirmation flag.
 */
package app.upload.image

import us.cylevik.client.data.Base64EncodedFile

fun EncodedUpload.toBase64EncodedFile() : Base64EncodedFile {
    return Base64EncodedFile(base64Encoding, fileExtension)
}
