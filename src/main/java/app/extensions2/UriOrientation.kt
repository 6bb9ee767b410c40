/*
 * Reads the EXIF orientation tag of the image behind a Uri; a null stream, missing tag or any
 * exception yields ORIENTATION_NORMAL, and the stream is closed by use.
 */
package app.extensions2

import android.content.ContentResolver
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

fun Uri.readExifOrientation(resolver: ContentResolver): Int {
  return try {
    resolver.openInputStream(this)?.use { inputStream ->
      ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } ?: ExifInterface.ORIENTATION_NORMAL
  } catch (e: Exception) {
    ExifInterface.ORIENTATION_NORMAL
  }
}
