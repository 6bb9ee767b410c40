package app.assets

import android.content.Context

object AssetTextReader {

    /**
     * Returns the contents of a text file that exists in the app's assets directory.
     */
    fun readAsset(filePath: String, context: Context): String {
        val inputStream = context.assets.open(filePath)
        // use closes the stream even when reading fails.
        return inputStream.bufferedReader().use { it.readText() }
    }
}
