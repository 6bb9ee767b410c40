/*
 * Lets callers obtain the Android Application object without holding it directly.
 */
package app.callbacks3

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
