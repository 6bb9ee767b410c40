/*
 * Supports zipcode confirmation during sign-up. It formats a confirmation header with city, state
 * and zipcode in bold, reverse-geocodes coordinates to a postal code, and passes zipcode lookups
 * through to DriverApi. Strings go through ResourceFormatter, while the typeface and the geocoding
 * use the Context.
 */
package melmeRen

import android.content.Context
import androidx.annotation.StringRes
import app.assets.LocationUtility
import app.assets.TypefaceProvider
import app.driver.profile2.ResourceFormatter
import app.extensions2.typefaceSubstring
import app.rest.DriverApi
import com.teltanix.driver.R
import us.cylevik.client.response.driverSignUp.FindZipcodeResponse
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse

class ZipcodeConfirmHelper(
    private val apiServiceV1: DriverApi,
    private val commonResDataSource: ResourceFormatter,
    private val context: Context
) {
    fun buildConfirmZipcodeText(city: String, state: String, zipcode: String): CharSequence {
        val typefaceBold = TypefaceProvider.getCentraNo2Bold(context)

        val cityStateZip = getString(R.string.city_state_zip, city, state, zipcode)
        // The same cityStateZip string that was inserted into the header is passed to
        // typefaceSubstring with the bold typeface.
        return getString(R.string.confirm_zipcode_header, cityStateZip)
            .typefaceSubstring(typefaceBold, cityStateZip)
    }

    /**
     * Returns null when either coordinate is null or no address is found. Otherwise it returns the
     * address's postal code, which can itself be null.
     */
    fun lookupPostalCode(lat: Double?, lon: Double?): String? {
        var postalCode: String? = null

        if (lat != null && lon != null) {
            LocationUtility.getAddressFromLatLng(lat, lon, context)?.let {
                postalCode = it.postalCode
            }
        }
        return postalCode
    }

    /**
     * Driver coordinates are optional and passed through unchanged, and countLimit defaults to 6.
     */
    suspend fun findNearbyZipcodes(
        searchLat: Double,
        searchLng: Double,
        driverLat: Double? = null,
        driverLng: Double? = null,
        countLimit: Int = 6
    ): NearbyZipcodeResponse? = apiServiceV1.getNearbyZipcodes(
        searchLatitude = searchLat,
        longitude = searchLng,
        driverLatitude = driverLat,
        driverLongitude = driverLng,
        countLimit = countLimit
    )

    fun getString(@StringRes resId: Int, vararg args: Any): String =
        commonResDataSource.getString(resId, *args)

    suspend fun findZipcode(zipcode: String): FindZipcodeResponse? = apiServiceV1.findZipcode(zipcode)
}
