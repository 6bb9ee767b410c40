/*
 * Reads driver data from stored preferences: the vehicle id and label, saved home and search
 * coordinates, and the urgent-ride alert setting. Its one write marks the map overview tutorial as
 * seen.
 */
package app.driver

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences

class DriverSession(
    private val insecurePrefs: DriverPreferences,
    private val context: Context
) {
    /**
     * Null when no driver is stored; otherwise the stored driver's id.
     */
    fun getVehicleId(): Int? = AppPreferences.getDriver(context)?.id
    fun getDriverLabel(): String? = AppPreferences.getDriverSlug(context)

    fun getHomeLocation(): LatLng? = AppPreferences.getLastHomeAddressLatLng(context)
    fun getSearchLocation(): LatLng? = AppPreferences.getLastSearchAddressLatLng(context)

    fun isAlertsEnabled(): Boolean {
        return insecurePrefs.urgentRideNotificationsEnabled()
    }

    /**
     * Only ever writes true; nothing here clears the flag.
     */
    fun setFlag() {
        insecurePrefs.setHasSeenTutorialMapOverview(true)
    }
}
