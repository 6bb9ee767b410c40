/*
 * Reads driver settings from app preferences using the held Context.
 */
package marketplace2

import android.content.Context
import com.teltanix.driver.util.AppPreferences
import lanneRo.SearchSettings

class PreferencesDataSource(
    private val context: Context
) {
    fun getSavedValue(): String? {
        return AppPreferences.getDriverSlug(context)
    }

    fun getRideFilter(): SearchSettings {
        // The !! throws NullPointerException if fromContext returns null.
        return SearchSettings.fromContext(context)!!
    }
}
