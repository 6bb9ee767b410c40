package us.cylevik.common.model

import android.location.Address
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.Locale

/**
 * One address offered in the location chooser: typed, found by the places search or taken from
 * the cache of recent addresses.
 */
class PlacesModel(
    var address: String?,
    var placeId: String?
) {
    var primaryName: String? = null
    var secondaryName: String? = null

    constructor(prediction: AutocompletePrediction) : this(
        prediction.getFullText(null).toString(),
        prediction.placeId
    ) {
        primaryName = prediction.getPrimaryText(null).toString()
        secondaryName = prediction.getSecondaryText(null).toString()
    }

    /**
     * The key of this address in the cache of recent addresses; null when there is no address.
     */
    fun cacheKey(): String? = getCacheKey(this)

    /**
     * Takes the geocoded address's full text and, when it has them, its street ("12 Main St")
     * and its "City, State" line. A null address changes nothing.
     */
    fun updateFromAddress(geocoded: Address?) {
        geocoded ?: return
        geocoded.getAddressLine(0)?.let { address = it }
        if (geocoded.subThoroughfare != null && geocoded.thoroughfare != null) {
            primaryName = "${geocoded.subThoroughfare} ${geocoded.thoroughfare}"
        }
        if (geocoded.locality != null && geocoded.adminArea != null) {
            secondaryName = "${geocoded.locality}, ${geocoded.adminArea}"
        }
    }

    companion object {
        @JvmStatic
        fun getCacheKey(model: PlacesModel?): String? =
            model?.address?.trim()?.lowercase(Locale.US)
    }
}
