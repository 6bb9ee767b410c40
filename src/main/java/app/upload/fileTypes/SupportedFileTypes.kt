/*
 * Lists the accepted upload extensions, where the full set adds "pdf" to the base list.
 */
package app.upload.fileTypes

object SupportedFileTypes {
    val baseExtensions = arrayOf("jpeg", "png", "gif", "bmp", "heic", "webmp", "tiff", "ods", "odt", "odp")
    val allExtensions = baseExtensions + "pdf"
}
