/*
 * Exposes the stored driver's profile values as properties that have custom getters and no backing
 * fields, so each access reads preferences again. Most of them read the static AppPreferences
 * through the held Context. The search radius and the flag go through the injected
 * DriverPreferences instead, and setFlag writes the same preference that isFlagEnabled reads.
 */
package app.driver.profile

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import us.cylevik.client.data.Driver

class DriverProfileDataSource(private val insecurePrefs: DriverPreferences, private val context: Context) {
    val homeAddress: String
        get() {
            val driver: Driver? = AppPreferences.getDriver(context)
            // A missing driver yields a null address, which is still passed on to
            // getLastSearchAddress.
            val address = driver?.getHomeAddressString()
            val lastSearchAddress = AppPreferences.getLastSearchAddress(context, address)
            // Falls back to an empty string, never null, when the lookup gives null.
            return lastSearchAddress ?: ""
        }

    val driverId: Int?
        get() {
            val driver = AppPreferences.getDriver(context)
            if (driver != null) {
                return driver.id
            } else {
                return null
            }
        }

    val driverName: String
        get() = AppPreferences.getDriverSlug(context).orEmpty()

    val currentLocation: LatLng?
        get() = AppPreferences.getLastHomeAddressLatLng(context)

    val homeLocation: LatLng?
        get() = AppPreferences.getLastSearchAddressLatLng(context)

    val searchRadius: Int
        get() = insecurePrefs.getLastSearchRadiusMiles(15)

    val isFlagEnabled: Boolean
        get() = insecurePrefs.hasSeenTutorialRideDetails()

    fun setFlag(isOn: Boolean) {
        insecurePrefs.setHasSeenTutorialRideDetails(isOn)
    }
}
