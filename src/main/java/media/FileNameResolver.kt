package media

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The name a picked file is shown under.
 */
object FileNameResolver {

    /**
     * The provider's display name, else the last path segment of the uri.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        val displayName = try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
        return displayName ?: uri.lastPathSegment
    }

    fun getDisplayName(context: Context, uri: Uri): String? = getFileName(context, uri)
}
