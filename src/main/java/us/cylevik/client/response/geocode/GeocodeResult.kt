/*
 * Holds one geocoding result and derives address parts from its component list. Each part getter,
 * such as city or postalCode, calls getAddressComponent with a fixed type key. That search runs
 * again on every read, since nothing is cached. lat and lng read geometry's location the same way,
 * and fall back to -1.0 when either link is null.
 */
package us.cylevik.client.response.geocode

import app.extensions.intOrZero
import androidx.annotation.Keep

@Keep
class GeocodeResult {

    companion object {
        private const val KEY_STREET_NUMBER         = "street_number"
        private const val KEY_STREET                = "route"
        private const val KEY_CITY                  = "locality"
        private const val KEY_NEIGHBORHOOD          = "neighborhood"
        private const val KEY_COUNTY                = "administrative_area_level_2"
        private const val KEY_STATE                 = "administrative_area_level_1"
        private const val KEY_COUNTRY               = "country"
        private const val KEY_POSTAL_CODE           = "postal_code"
    }

    var formattedAddress: String? = null
    var addressComponents: Array<AddressComponent>? = null
    var geometry: Geometry? = null
    var placeId: String? = null

    /**
     * Walks addressComponents in array order and checks each component's types array for an exact,
     * case-sensitive match. It returns that component's longName, or null when the key is null or
     * nothing matches. Null components and empty types arrays are skipped.
     */
    private fun getAddressComponent(key: String?): String? {
        if (key == null) {
            return null
        }
        val numAddressComponents = addressComponents?.size.intOrZero()
        for (i in 0 until numAddressComponents) {
            val addressComponent: AddressComponent? = addressComponents?.get(i)
            val types: Array<String>? = addressComponent?.types
            if (types != null && types.isNotEmpty()) {
                val numTypes = types.size
                for (j in 0 until numTypes) {
                    // First match wins: if two components both list "locality", city returns the
                    // earlier component's longName.
                    if (types[j] == key) {
                        return addressComponent?.longName
                    }
                }
            }
        }
        return null
    }

    val streetNumber: String? get() = getAddressComponent(KEY_STREET_NUMBER)
    val street: String? get() = getAddressComponent(KEY_STREET)
    val city: String? get() = getAddressComponent(KEY_CITY)
    val neighborhood: String? get() = getAddressComponent(KEY_NEIGHBORHOOD)
    val county: String? get() = getAddressComponent(KEY_COUNTY)
    val state: String? get() = getAddressComponent(KEY_STATE)
    val country: String? get() = getAddressComponent(KEY_COUNTRY)
    val postalCode: String? get() = getAddressComponent(KEY_POSTAL_CODE)
    /**
     * The -1.0 fallback applies when geometry is null or its location is null, for lat and lng
     * alike.
     */
    val lat: Double get() = geometry?.location?.lat ?: -1.0
    val lng: Double get() = geometry?.location?.lng ?: -1.0

}
