package app.assets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * The content resolver's type, else the one registered for the uri's file extension, else "".
 */
fun getMimeType(context: Context, uri: Uri): String {
    return context.contentResolver.getType(uri)
        ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        ?: ""
}

fun readStreamBytes(input: InputStream): ByteArray = input.readBytes()

/**
 * Turns the bitmap upright for an EXIF orientation; null when the orientation needs no rotation.
 */
fun Bitmap.rotateBitmap(exifOrientation: Int): Bitmap? {
    val degrees = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return null
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/** JPEG-encodes the bitmap and returns it as Base64 with the given Base64 flags. */
fun Bitmap.encodeToBase64(flags: Int): String {
    val output = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, output)
    return Base64.encodeToString(output.toByteArray(), flags)
}

object FileTypeUtils {

    /**
     * True when the file's MIME subtype (e.g. "pdf" of "application/pdf") or its registered
     * extension is one of [extensions].
     */
    fun isSupportedFile(context: Context, uri: Uri, extensions: List<String>): Boolean {
        val mimeType = getMimeType(context, uri)
        val subtype = mimeType.substringAfterLast('/').lowercase()
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.lowercase()
        return subtype in extensions || extension in extensions
    }
}
