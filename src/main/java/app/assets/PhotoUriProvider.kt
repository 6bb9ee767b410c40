/*
 * Creates an empty image file in the app's external DCIM directory and returns a FileProvider
 * content URI for it. createImageUri builds a time-stamped name and defers to createUriForFile.
 * That method returns null when the context or the directory is missing, or when an IOException
 * occurs.
 */
package app.assets

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.resources.StringIds
import us.cylevik.client.util.TaggedLogger.logException
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhotoUriProvider {

    fun createImageUri(context: Context?): Uri? {
        // The name has one-second resolution. Two calls within the same second build the same
        // name, and the second call replaces the first call's file.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp.png"
        return createUriForFile(imageFileName,context)
    }

    fun createUriForFile(fileName: String?, context: Context?): Uri? {
        var outputFileUri: Uri? = null
        try {

            val storageDir: File = context?.getExternalFilesDir(Environment.DIRECTORY_DCIM)?: return null
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }

            val imageFile  = File(storageDir, fileName);
            // An existing file with this name is deleted and recreated empty.
            if (imageFile.exists()) {
                imageFile.delete()
            }

            imageFile.createNewFile()
            // The authority string must match a FileProvider configured for this directory, or
            // getUriForFile throws an IllegalArgumentException, which the IOException handler does
            // not catch.
            outputFileUri = context.let{ FileProvider.getUriForFile(it, it.getString(StringIds.file_provider_images), imageFile)}

        } catch (e: IOException) {
            // The exception is only logged, and the method then returns null.
            logException(e)
        }

        return outputFileUri
    }
}
