/*
 * Turns place-autocomplete predictions into address suggestions with the typed prefix styled. When
 * a suggestion is chosen, it geocodes the address, can check the zip code against the service
 * area, caches the place locally and publishes it. Observers receive the results through LiveData:
 * the suggestions, the selected place and a service-area-unavailable flag. The inherited busy
 * state blocks a new selection until the current one finishes. selectLocation chooses between the
 * service-area path and a plain path based on serviceAreaCheckEnabled.
 */
package location.chooser

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assets.LocationUtility
import app.assets.TypefaceProvider
import app.extensions2.isBlankText
import app.extensions2.typefaceSubstring
import app.places.AddressInfo
import app.resources.LocalStore
import app.resources.StringIds
import app.viewmodel.ErrorHandlingViewModel
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.launch
import models.MessageSpec
import us.cylevik.common.model.PlacesModel

class LocationChooserViewModel(application: Application) : ErrorHandlingViewModel(application) {

  /**
   * Read only on the unchecked path: when true, the place is refreshed from a geocoded address
   * before it is cached.
   */
  var checkingServiceArea = false

  private var regularTypeface = TypefaceProvider.getCentraNo2Bold(application)
  private var boldTypeface = TypefaceProvider.getCentraNo2Book(application)
  private val mutableSuggestions = MutableLiveData<List<AddressInfo>>()
  val suggestions: LiveData<List<AddressInfo>> get() = mutableSuggestions
  private val mutableSelectedPlace = MutableLiveData<PlacesModel>()
  val selectedPlace: LiveData<PlacesModel> get() = mutableSelectedPlace
  private val mutableServiceAreaUnavailable = MutableLiveData<Boolean>()
  val serviceAreaUnavailable: LiveData<Boolean> get() = mutableServiceAreaUnavailable
  var serviceAreaCheckEnabled = true

  /**
   * Busy is cleared on every exit, either after the coroutine finishes or at once when the place
   * has no address.
   */
  private fun checkServiceArea(location: AddressInfo) {
    mutableBusy.value = true
    location.getPlace().address?.let {
      viewModelScope.launch {
        val address = LocationUtility.getAddressFromStringSdk(it, getApplication())
        // A failed geocode still selects the place, unchanged and uncached.
        address?.let { address ->
          if (LocationUtility.zipcodeIsInServiceArea(address.postalCode, getApplication())) {
            location.getPlace().updateFromAddress(address)
            LocalStore.cacheAddress(location.getPlace(), getApplication())
            mutableSelectedPlace.value = location.getPlace()
          } else {
            mutableServiceAreaUnavailable.value = true
          }
        } ?: run {
          mutableSelectedPlace.value = location.getPlace()
        }
        mutableBusy.value = false
      }
    } ?: run {
      mutableLoadingState.value = MessageSpec(StringIds.address_error, length = 1)
      mutableBusy.value = false
    }
  }

  private fun highlightMatch(
    text: CharSequence,
    matchString: String
  ): CharSequence {
    // Example: with text "Main St" and match "Ma", the prefix gets regularTypeface, then the
    // remaining "in St" gets boldTypeface.
    var processed = text.typefaceSubstring(regularTypeface, matchString)
    if (matchString.length < text.length) {
      processed = processed.typefaceSubstring(boldTypeface, processed.subSequence(matchString.length, processed.length).toString())
    }
    return processed
  }

  fun toLocationItem(
    autocomplete: AutocompletePrediction?,
    searchTerm: String
  ): AddressInfo? {
    if (autocomplete == null) return null
    val place = PlacesModel(autocomplete)
    val title = place.primaryName
    val subTitle = place.secondaryName
    // Predictions that lack either name are dropped rather than shown half-filled.
    if (title == null || subTitle == null) return null

    return AddressInfo(
        if (!searchTerm.isBlankText && title.startsWith(searchTerm, true)) highlightMatch(
            title,
            searchTerm
            ) else title,
        subTitle,
        place
    )
  }

  fun selectLocation(location: AddressInfo) {
    // Taps made while a selection is in progress are ignored.
    if (mutableBusy.value == true) return

    if (serviceAreaCheckEnabled) checkServiceArea(location) else {
      viewModelScope.launch {
        mutableBusy.value = true
        if (checkingServiceArea) location.getPlace().updateFromAddress(
            LocationUtility.getAddressFromStringSdk(location.getPlace().address ?: "", getApplication())
        )
        LocalStore.cacheAddress(location.getPlace(), getApplication())
        mutableSelectedPlace.value = location.getPlace()
        mutableBusy.value = false
      }
    }
  }

  fun updateSuggestions(
    predictions: List<AutocompletePrediction>?,
    searchTerm: String
  ) {
    // A null prediction list clears the suggestions to an empty list.
    mutableSuggestions.value = predictions?.mapNotNull { toLocationItem(it, searchTerm) } ?: emptyList()
  }
}
