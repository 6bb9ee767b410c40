/*
 * Reads and writes the stored driver through AppPreferences for one Context, and derives home
 * address, ids, coordinates and time zone from it. Each getter reads preferences again, so results
 * follow the latest saveDriver call.
 */
package app.driver.profile2

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.data.Driver
import us.cylevik.client.util.SessionStore

class DriverHomeInfo(private val context: Context) {

    /**
     * Uses resolveHomeAddress only when no driver is stored or its home address string is null.
     */
    fun getHomeAddress() = getDriver()?.getHomeAddressString() ?: resolveHomeAddress()

    fun resolveHomeAddress() = AppPreferences.getLastSearchAddress(context, getDriver()?.getHomeAddressString()) ?: ""

    fun saveDriver(driver: Driver) {
        AppPreferences.setDriver(driver, context)
    }

    fun getDriver() = AppPreferences.getDriver(context)

    fun getResourceId() = getDriver()?.id

    fun getUserSlug() = getDriver()?.slug

    fun getUserUuid() = getDriver()?.uuid

    val latLng: LatLng?
        get () = AppPreferences.getLastHomeAddressLatLng(context)

    val currentLatLng: LatLng?
        get () = AppPreferences.getLastSearchAddressLatLng(context)

    /**
     * Uses the driver's own time zone name first, then the home location's, and is null when
     * neither is set.
     */
    val timeZoneName get () = getDriver()?.timeZoneName ?: getDriver()?.homeLocation?.timeZoneName

    fun isLocationServicesEnabled () = SessionStore.hasSession(context)

}
