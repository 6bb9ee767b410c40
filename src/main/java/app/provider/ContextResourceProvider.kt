/*
 * Hands back the Resources and ContentResolver of a given Context, keeping no state between calls.
 */
package app.provider

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources

class ContextResourceProvider {
    fun provideResources(context: Context): Resources {
        return context.resources
    }

    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }
}
