/*
 * Builds the address picker's list of choices and publishes what the user picks as LiveData. The
 * fixed rows come first: home, current location and another address. Below them come recent places
 * read from the LocalStore address cache. The UI renders the list returned by buildItems and
 * reports taps to onItemClicked, which routes on the item type. Current location needs
 * setLastLocation beforehand; without a location it falls back to the driver's home address.
 * Picking a recent place reorders its cache entry, and removeRecentPlace deletes one, so both
 * change what the next buildItems call shows.
 */
package addressPicker

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.LocationUtility
import app.extensions2.abbreviateStreetAddress
import app.extensions2.isBlankText
import app.extensions2.showLongToast
import app.extensions2.snapshotValues
import app.resources.LocalStore
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences
import extensions.driverApp
import location.LocationSettingsItem
import location.LocationType
import us.cylevik.common.model.PlacesModel

class AddressPickerViewModel(application: Application) : ErrorHandlingViewModel(application) {

    /**
     * Read only by resolveCurrentAddress; null means the current-location choice resolves to the
     * home address.
     */
    private var lastLocation: Location? = null
    private val selectedAddress      = MutableLiveData<String?>()
    /**
     * Only ever set to true here, so observers are expected to act on each emission.
     */
    private val anotherAddressEvent  = MutableLiveData<Boolean>()

    // Moves the cached entry for this address to the most recent position
    private fun touchCachedAddress(address: String) {
        // An address without a cache key leaves the cache untouched and unsaved.
        val key = PlacesModel(address, null).cacheKey() ?: return
        val cache = LocalStore
            .loadAddressCache(driverApp)
            .apply {
                get(key)?.let {
                    remove(key)
                    put(key, it)
                }
            }
        // Saved even when the key had no entry, in which case the cache is written back unchanged.
        LocalStore.saveAddressCache(cache, driverApp)
    }

    private fun resolveCurrentAddress(): String? {
        val loc = lastLocation
            ?: return getHomeAddress()

        // Reverse-geocodes the last location and caches the resulting model so it appears among
        // recent places next time; yields null if the lookup or the mapping gives null.
        return with(LocationUtility) {
            toPlacesModel(getAddressFromLatLng(loc.latitude, loc.longitude, driverApp))
        }
            ?.apply { LocalStore.cacheAddress(this, driverApp) }
            ?.address
    }

    private fun loadRecentPlaces(): List<PlacesModel>? =
        LocalStore
            .loadAddressCache(driverApp)
            .snapshotValues()
            ?.toList()

    private fun useCurrentLocation() {
        when {
            // With GPS off, the user gets a toast and selectedAddress is left unchanged.
            !LocationUtility.isGpsEnabled(driverApp) ->
                driverApp.showLongToast(R.string.choose_location_gps_off)

            else -> {
                val address = resolveCurrentAddress()
                if (address == null) {
                    driverApp.showLongToast(R.string.cant_find_current_location)
                } else {
                    selectedAddress.value = address
                }
            }
        }
    }

    fun toItem(model: PlacesModel, selected: Boolean) =
        LocationSettingsItem(
            header          = model.primaryName.orEmpty(),
            type           = LocationType.ADDRESS,
            selected     = selected,
            subHeader       = model.secondaryName,
            placeId        = model.placeId,
            fullAddress    = model.address
        )

    fun buildItems(
        selectedAddress: String,
        homeAddress: String? = getHomeAddress()
    ): List<LocationSettingsItem> {
        // The home row is marked selected by comparing abbreviated forms, so two spellings of the
        // same street address still match.
        val list = mutableListOf(
            LocationSettingsItem(
                header          = getString(R.string.your_home),
                type           = LocationType.HOME,
                selected     = homeAddress?.abbreviateStreetAddress() ==
                        selectedAddress.abbreviateStreetAddress()
            ),
            LocationSettingsItem(
                header          = getString(R.string.current_location_lc),
                type           = LocationType.CURRENT_LOCATION
            ),
            LocationSettingsItem(
                header          = getString(R.string.another_address),
                type           = LocationType.ANOTHER_ADDRESS
            )
        )

        //TODO create a separate LiveData for recent places. To stop loading them every time table is redrawn
        list += buildAddressItems(selectedAddress)
        return list
    }


    fun buildAddressItems(
        selectedAddress: String,
        addresses: List<PlacesModel>? = loadRecentPlaces()
    ): List<LocationSettingsItem> {
        // A null cache gives no recent rows, leaving only the three fixed rows from buildItems.
        if (addresses == null) return emptyList()
        val list = mutableListOf<LocationSettingsItem>()
        val homeAbbrev     = getHomeAddress()?.abbreviateStreetAddress()
        val selectedAbbrev = selectedAddress.abbreviateStreetAddress()

        addresses.forEach { place ->
            if (place.primaryName.isBlankText() || place.secondaryName.isBlankText()) return@forEach
            val isHome     = place.address?.abbreviateStreetAddress() == homeAbbrev
            val isSelected = selectedAbbrev == place.address?.abbreviateStreetAddress()

            // The home address already has its own top row, so its cached copy is skipped to avoid
            // a duplicate.
            if (!isHome)  { // home on top only
                list += toItem(place, isSelected)
            }
        }
        return list

    }


    fun onItemClicked(item: LocationSettingsItem) {
        when (item.type) {
            // With no stored home address, an empty string is published rather than null.
            LocationType.HOME ->   // TODO always return ID for home address
                selectedAddress.value = getHomeAddress().orEmpty()
            LocationType.CURRENT_LOCATION ->
                useCurrentLocation()
            LocationType.ANOTHER_ADDRESS ->
                anotherAddressEvent.value = true
            LocationType.ADDRESS ->
                item.fullAddress?.let {
                    // Reorders the cache before publishing, so the list rebuilt after selection
                    // already reflects the new order.
                    touchCachedAddress(it)
                    selectedAddress.value = it
                }
        }
    }

    fun removeRecentPlace(item: LocationSettingsItem) {
        val cache = LocalStore.loadAddressCache(driverApp)
        // If no key can be built, the cache is still saved back without changes.
        PlacesModel(item.fullAddress, null).cacheKey()?.let { cache.remove(it) }
        LocalStore.saveAddressCache(cache, driverApp)
    }

    private fun getHomeAddress(): String? =
        AppPreferences.getDriver(driverApp)?.getHomeAddressString()

    /**
     * The home address is passed as the fallback for the last search, and a null result becomes an
     * empty string.
     */
    fun getDisplayAddress(): String =
        AppPreferences.getLastSearchAddress(driverApp, getHomeAddress()).orEmpty()

    fun getSelectedAddress(): LiveData<String?>        = selectedAddress
    fun getAnotherAddressEvent(): LiveData<Boolean>    = anotherAddressEvent
    fun setLastLocation(location: Location?) { lastLocation = location }
}
