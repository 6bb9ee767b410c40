package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import app.assets.getMimeType
import app.assets.readStreamBytes
import app.assets.rotateBitmap
import app.extensions2.readExifOrientation
import app.extensions2.scaleDownTo
import app.upload.image.ImageSize
import app.upload.image.maxPixels
import media.FileNameResolver

/**
 * Reads picked files through the content resolver: their name, extension, bytes and bitmaps.
 */
class CommonRepository(private val context: Context) {

    /**
     * The registered extension of the file's MIME type, else the uri's own extension, lowercased;
     * "" when neither is known.
     */
    fun getFileExtension(uri: Uri?): String {
        uri ?: return ""
        val mimeType = getMimeType(context, uri)
        return (MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            .orEmpty()
            .lowercase()
    }

    fun getFileName(uri: Uri): String = FileNameResolver.getFileName(context, uri).orEmpty()

    /** Null when the file can't be opened. */
    fun readBytes(uri: Uri): ByteArray? = try {
        context.contentResolver.openInputStream(uri)?.use(::readStreamBytes)
    } catch (e: Exception) {
        null
    }

    /**
     * The picked image scaled down to the size's cap; null when the pick holds no image.
     */
    fun getCachedBitmap(image: Bitmap?, uri: Uri?, size: ImageSize): Bitmap? = image?.scaleDownTo(size.maxPixels())

    /**
     * Decodes the file, turned upright by its EXIF orientation and scaled down to the size's cap;
     * null when it can't be read as an image.
     */
    fun loadBitmap(uri: Uri, size: ImageSize): Bitmap? {
        val bytes = readBytes(uri) ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val upright = bitmap.rotateBitmap(uri.readExifOrientation(context.contentResolver)) ?: bitmap
        return upright.scaleDownTo(size.maxPixels())
    }
}
