/*
 * Reads and writes the marketplace's saved settings across two stores: the injected
 * DriverPreferences instance, and static AppPreferences calls that take the context. Driver id,
 * home address and time zone all come from the stored driver object, so each is null when no
 * driver is stored. Search settings are saved field by field here but read back as a single object
 * through SearchSettings.Factory.
 */
package app.ui.text

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import lanneRo.SearchSettings

class MarketplacePrefsDataSource(
    private val insecurePrefs: DriverPreferences,
    private val context: Context
) {
    fun saveSortMethod(sortMethod: MarketplaceSortMethod) {
        insecurePrefs.setLastSearchSortMethod(sortMethod)
    }

    fun getResourceId(): Int? = AppPreferences.getDriver(context)?.id

    /**
     * A missing slug becomes an empty string, so callers never receive null.
     */
    fun getResourceName(): String = AppPreferences.getDriverSlug(context).orEmpty()

    fun getLastLocation(): LatLng? = AppPreferences.getLastSearchAddressLatLng(context)

    /**
     * The five shown flags map to tutorial keys: tutorial to added-to-cart, hint to filter, banner
     * to find-rides, coach mark to groups, and swipe hint to ride tabs. The setters below keep the
     * same pairing.
     */
    fun isTutorialShown(): Boolean = insecurePrefs.hasSeenTutorialAddedToCart()

    fun isHintShown(): Boolean = insecurePrefs.hasSeenTutorialFilter()

    fun isBannerShown(): Boolean = insecurePrefs.hasSeenTutorialFindRides()

    fun isCoachMarkShown(): Boolean = insecurePrefs.hasSeenTutorialGroups()

    fun isSwipeHintShown(): Boolean = insecurePrefs.hasSeenTutorialRideTabs()

    fun getHomeAddress(): String? = AppPreferences.getDriver(context)?.getHomeAddressString()

    fun getTimeZoneName(): String? = AppPreferences.getDriver(context)?.timeZoneName

    fun getFilterSettings(): SearchSettings? {
        return SearchSettings.Factory.fromContext(context)
    }

    fun setTutorialShown(value: Boolean) {
        insecurePrefs.setHasSeenTutorialAddedToCart(value)
    }

    fun setHintShown(value: Boolean) {
        insecurePrefs.setHasSeenTutorialFilter(value)
    }

    fun setBannerShown(value: Boolean) {
        insecurePrefs.setHasSeenTutorialFindRides(value)
    }

    fun setCoachMarkShown(value: Boolean) {
        insecurePrefs.setHasSeenTutorialGroups(value)
    }

    fun setSwipeHintShown(value: Boolean) {
        insecurePrefs.setHasSeenTutorialRideTabs(value)
    }

    /**
     * A null search is passed on to AppPreferences, not filtered here.
     */
    fun saveLastSearch(search: String?) {
        AppPreferences.setLastSearchAddress(search, context)
    }

    fun saveLastLocation(location: LatLng) {
        AppPreferences.setLastSearchAddressLatLng(location, context)
    }

    /**
     * These keys differ from the parameter names. Radius writes the hour-end key, sort index
     * writes the hour key, count writes the minute key and page writes the miles key.
     */
    fun saveLastRadius(radius: Int) {
        insecurePrefs.setLastSearchRadiusHourEnd(radius)
    }

    fun saveLastSortIndex(index: Int) {
        insecurePrefs.setLastSearchRadiusHour(index)
    }

    fun saveLastCount(count: Int) {
        AppPreferences.setLastSearchRadiusMinute(count, context)
    }

    fun saveLastPage(page: Int) {
        insecurePrefs.setLastSearchRadiusMiles(page)
    }
}
