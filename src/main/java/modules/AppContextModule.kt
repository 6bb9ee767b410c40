/*
 * Exposes the application context, or the given context when that is null.
 */
package modules

import android.content.Context

class AppContextModule(appContext: Context) : BaseModule() {

    val appContext = appContext.applicationContext ?: appContext

}
