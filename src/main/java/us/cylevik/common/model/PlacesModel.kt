package us.cylevik.common.model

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

    companion object {
        @JvmStatic
        fun getCacheKey(model: PlacesModel?): String? =
            model?.address?.trim()?.lowercase(Locale.US)
    }
}
