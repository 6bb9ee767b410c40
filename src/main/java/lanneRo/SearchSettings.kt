/*
 * Holds a driver's marketplace search filter (start hour and minute, end hour, radius, address,
 * location and sort order) and rebuilds it from stored preferences. equals, hashCode and toString
 * are written by hand instead of the data-class versions: equality and hashing leave out latLng,
 * so two settings that differ only in coordinates compare equal. fromContext reads every value
 * from DriverPreferences or the AppPreferences singleton, each with its own default.
 */
package lanneRo

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences

/**
 * Only the generated equals, hashCode and toString are replaced; copy and the component functions
 * still include latLng.
 */
data class SearchSettings(
    var hourStart: Int,
    val minuteStart: Int,
    var radius: Int,
    var address: String?,
    val latLng: LatLng?,
    var hourEnd: Int,
    val sortMethod: MarketplaceSortMethod
) {
    // latLng is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any object of a different runtime class before the
        // cast below.
        if (javaClass != other?.javaClass) return false

        other as SearchSettings

        if (hourStart != other.hourStart) return false
        if (minuteStart != other.minuteStart) return false
        if (radius != other.radius) return false
        if (address != other.address) return false
        if (hourEnd != other.hourEnd) return false
        return sortMethod == other.sortMethod
    }

    /**
     * Uses exactly the fields compared in equals, so equal settings always hash alike; a null
     * address contributes 0.
     */
    override fun hashCode(): Int {
        var result = hourStart
        result = 31 * result + minuteStart
        result = 31 * result + radius
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + hourEnd
        result = 31 * result + sortMethod.hashCode()
        return result
    }

    /**
     * Leaves out both minuteStart and latLng, so the text can match for settings that are not
     * equal.
     */
    override fun toString(): String {
        return "SearchSettings(hourStart=$hourStart, radius=$radius, address=$address, hourEnd=$hourEnd, sortMethod=$sortMethod)"
    }

    companion object Factory{
        /**
         * Returns null when there is no context.
         */
        fun fromContext(context: Context?): SearchSettings? {
            context ?: return null

            val preferences = DriverPreferences(context)
            // With nothing stored, the defaults give radius 15, start 0:00 and end hour 24, which
            // SearchTimeFormatter treats as the whole day.
            val radius = preferences.getLastSearchRadiusMiles(15)
            val radiusHour = preferences.getLastSearchRadiusHour(0)
            val radiusHourEnd = preferences.getLastSearchRadiusHourEnd(24)
            val radiusMinute = AppPreferences.instance.getLastSearchRadiusMinute(context, 0)
            // Falls back to the stored driver's home address string, and stays null if there is no
            // driver or no home address.
            val address: String? = AppPreferences.instance.getLastSearchAddress(context,
                AppPreferences.getDriver(context)?.getHomeAddressString()
            )
            val latLng: LatLng? = AppPreferences.instance.getLastSearchAddressLatLng(context)
            // The default sort comes from SearchTimeFormatter, which is RECOMMENDED.
            val sortMethod = preferences.getLastSearchSortMethod(SearchTimeFormatter.getDefaultSortMethod())

            return SearchSettings(
                hourStart = radiusHour,
                minuteStart = radiusMinute,
                radius = radius,
                address = address,
                latLng = latLng,
                hourEnd = radiusHourEnd,
                sortMethod = sortMethod
            )
        }
    }
}
