/*
 * Reads the stored driver's id, slug, home address name and search radius from AppPreferences and
 * DriverPreferences.
 */
package cart.data

import android.content.Context
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences

/**
 * DAO object for accessing low level driver prefs from [AppPreferences] and [DriverPreferences]
 */
class DriverPrefsSource(
    private val insecurePrefs: DriverPreferences,
    private val context: Context) {

    fun getDriverId() = AppPreferences.getDriver(context)?.id

    fun getDriverLabel() = AppPreferences.getDriverSlug(context)

    /**
     * The let runs even when no driver is stored, so getLastSearchAddress then receives null; a
     * null result becomes an empty string.
     */
    fun getHomeAddressName() = AppPreferences.getDriver(context)?.getHomeAddressString().let{
        AppPreferences.instance.getLastSearchAddress(context, it)
    } ?: ""

    fun getDefaultRadius() = insecurePrefs.getLastSearchRadiusMiles(15)
}
