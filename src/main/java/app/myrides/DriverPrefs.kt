/*
 * Reads the stored driver (slug, region, time zone) and search settings through the context, and
 * reads or sets the My Rides tutorial flag in the injected DriverPreferences.
 */
package app.myrides

import android.content.Context
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import lanneRo.SearchSettings
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Region

class DriverPrefs(
    private val insecurePrefs: DriverPreferences,
    private val context: Context
) {
    fun getDriver(): Driver? = AppPreferences.getDriver(context)

    fun getDriverSlug(): String? = getDriver()?.slug

    fun isFlagSet(): Boolean = insecurePrefs.hasSeenTutorialMyRides()

    fun isDriverLoggedIn(): Boolean = AppPreferences.isRideAlertDateToday(context)

    fun getTimeZoneName(): String? = AppPreferences.getDriver(context)?.timeZoneName

    fun getRegion(): Region? = getDriver()?.region

    fun getSettings(): SearchSettings? = SearchSettings.fromContext(context)

    /**
     * Stores the flag that isFlagSet reads, so isFlagSet returns true after this call.
     */
    fun markOnboarded() {
        insecurePrefs.setHasSeenTutorialMyRides(true)
    }
}
