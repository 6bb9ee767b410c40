/*
 * Holds nullable storage and activity managers, each obtained from y_2 with the application
 * context at construction.
 */
package modules

import android.app.ActivityManager
import android.os.storage.StorageManager
import com.bugsnag.android.y_2

internal class StorageModule(contextModule: AppContextModule) : BaseModule() {

    val storageManager: StorageManager? = y_2.d(contextModule.appContext)

    val activityManager: ActivityManager? = y_2.a(contextModule.appContext)

}
