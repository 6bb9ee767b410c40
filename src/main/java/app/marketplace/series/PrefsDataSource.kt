/*
 * Reads the driver slug and the saved search filter from local preferences through the given
 * Context.
 */
package app.marketplace.series

import android.content.Context
import com.teltanix.driver.util.AppPreferences
import lanneRo.SearchSettings

class PrefsDataSource(private val context: Context) {
    fun getHomeAddress() =
        AppPreferences.getDriverSlug(context)

    fun getSavedFilter() =
        SearchSettings.fromContext(context)
}
