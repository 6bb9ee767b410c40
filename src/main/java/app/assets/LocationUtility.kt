/*
 * Stateless helpers for Android location work: place autocomplete through the Places SDK, a device
 * location-settings check, forward and reverse geocoding, and a zip code availability check over
 * REST. Autocomplete flows from searchPlaces through createPlaceTypeFilter into
 * fetchAutocompletePredictions, while getPlacePredictions builds the same request but filters with
 * filterByPlaceTypes. Address lookup flows from getLatLngFromAddress to
 * getAddressDetailsFromAddressString, which tries the platform Geocoder on the IO dispatcher and
 * otherwise calls the web geocode API, mapped by toAddress. The only shared state is the two
 * read-only place-type arrays, so the calls need no setup order.
 */
package app.assets

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.callbacks3.Callback
import app.extensions2.isBlankText
import app.extensions2.urlEncode
import com.teltanix.driver.R
import app.rest.V1RestService
import app.restservice.ExternalRestService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import geo.GeoMath
import us.cylevik.client.response.geocode.GeocodeResponse
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.model.PlacesModel
import java.io.IOException
import java.util.Locale

object LocationUtility {
    /**
     * Whitelist used by filterByPlaceTypes: a prediction survives when its types match any entry
     * here.
     */
    private val ALLOWED_PLACE_TYPES = arrayOf(
        Place.Type.STREET_ADDRESS,
        Place.Type.ESTABLISHMENT,
        Place.Type.PREMISE,
        Place.Type.SUBPREMISE
    )

    /**
     * Same set as ALLOWED_PLACE_TYPES without ESTABLISHMENT, so businesses are excluded; exposed
     * through getAddressPlaceTypes as a ready-made placeTypes argument.
     */
    private val ADDRESS_PLACE_TYPES = arrayOf(
        Place.Type.STREET_ADDRESS,
        Place.Type.PREMISE,
        Place.Type.SUBPREMISE,
    )

    /**
     * A null context or a blank zip code counts as serviceable and returns true. A missing REST
     * instance, a missing service, a null response, or any thrown exception returns false. The
     * result is true only when isOpen is exactly true, so a null isOpen also means false.
     */
    suspend fun zipcodeIsInServiceArea(zipcode: String?, context: Context?): Boolean {
        if (context == null || zipcode.isBlankText()) return true
        return try {
            val rest = V1RestService.getInstance() ?: return false
            val api = rest.service ?: return false
            val availability = api.getZipCodeAvailability(zipcode!!)
            availability?.zipcode?.isOpen == true
        } catch (ignored: Exception) {
            false
        }
    }

    fun searchPlaces(
        query: String,
        lastLocation: Location?,
        placesClient: PlacesClient,
        placeTypes: Array<Place.Type>?,
        resultCallback: (List<AutocompletePrediction>) -> Unit
    ) {
        val filter = createPlaceTypeFilter(placeTypes)
        fetchAutocompletePredictions(query, lastLocation, placesClient, filter, resultCallback)
    }

    /**
     * Works on a copy, so the caller's list is left unchanged, and null input yields an empty
     * list. When an item is removed, i is stepped back so the element that slid into slot i is
     * checked next. For example, with [A kept, B dropped, C], removing B at i=1 resets i to 0 and
     * then back to 1, where C now sits.
     */
    fun filterByPlaceTypes(placesList: List<AutocompletePrediction>?): List<AutocompletePrediction> {
        return if (placesList == null) ArrayList() else {
            val filteredPlaces = ArrayList(placesList)
            var i = 0
            while (i < filteredPlaces.size) {
                val place: AutocompletePrediction = filteredPlaces[i]
                if (!CommonHelper.containsAnyItem(place.getPlaceTypes(), ALLOWED_PLACE_TYPES)) {
                    filteredPlaces.removeAt(i)
                    i--
                }
                i++
            }
            filteredPlaces
        }
    }

    // Square bounds whose corners lie radius * sqrt(2) away from the center.
    fun createSearchBounds(center: LatLng, searchRadiusM: Double): RectangularBounds {
        // Heading 45 is northeast and 225 is southwest. Splitting radius·√2 along a diagonal gives
        // radius north plus radius east, so each side reaches radius from the center. With the
        // 100000.0 used by callers, the box extends 100 km in each direction.
        val ne =
            GeoMath.offset(center, searchRadiusM * Math.sqrt(2.0), 45.0)
        val sw =
            GeoMath.offset(center, searchRadiusM * Math.sqrt(2.0), 225.0)
        // The factory takes the southwest corner first and the northeast corner second, so the
        // arguments must stay in this order.
        return RectangularBounds.newInstance(sw, ne)
    }

    /**
     * Each call starts a new session token. The search is biased to a box around lastLocation when
     * one is known and otherwise left unbiased. On failure resultCallback is never invoked; only
     * an ApiException is logged, with its status code.
     */
    fun fetchAutocompletePredictions(
        query: String,
        lastLocation: Location?,
        placesClient: PlacesClient,
        placeTypeFilter: ((AutocompletePrediction) -> Boolean)?,
        resultCallback: (List<AutocompletePrediction>) -> Unit
    ) {
        val token = AutocompleteSessionToken.newInstance()
        val requestBuilder = FindAutocompletePredictionsRequest.builder()
        if (lastLocation != null) {
            requestBuilder.setLocationBias(
                createSearchBounds(
                    LatLng(
                        lastLocation.latitude,
                        lastLocation.longitude
                    ), 100000.0
                )
            )
        }
        // Restricts predictions to the country code "us", whatever the location bias.
        val request = requestBuilder.setCountry("us")
            .setSessionToken(token)
            .setQuery(query)
            .build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                val predictions = ArrayList(response.autocompletePredictions)
                // A null filter, as returned by createPlaceTypeFilter for null types, passes every
                // prediction through.
                val filteredPredictions = if (placeTypeFilter != null) {
                    predictions.filter { p -> placeTypeFilter(p) }
                } else {
                    predictions
                }
                resultCallback(filteredPredictions)
            }
            .addOnFailureListener { exception: Exception ->
                if (exception is ApiException) {
                    val apiException = exception
                    TaggedLogger.logDebug("Place not found: " + apiException.statusCode)
                }
            }
    }

    /**
     * A null query or client makes this a no-op, and the callback is never called. The request
     * matches fetchAutocompletePredictions, but filtering is a boolean switch that applies the
     * fixed ALLOWED_PLACE_TYPES. On failure the callback is also skipped.
     */
    fun getPlacePredictions(
        query: String?,
        lastLocation: Location?,
        placesClient: PlacesClient?,
        filterByType: Boolean,
        callback: Callback<List<AutocompletePrediction>>
    ) {
        if (query != null && placesClient != null) {
            val token = AutocompleteSessionToken.newInstance()
            val requestBuilder = FindAutocompletePredictionsRequest.builder()
            if (lastLocation != null) {
                requestBuilder.setLocationBias(
                    createSearchBounds(
                        LatLng(
                            lastLocation.latitude,
                            lastLocation.longitude
                        ), 100000.0
                    )
                )
            }
            val request = requestBuilder.setCountry("us")
                .setSessionToken(token)
                .setQuery(query)
                .build()
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    val predictions = ArrayList(response.autocompletePredictions)
                    val result: List<AutocompletePrediction> =
                        if (filterByType) filterByPlaceTypes(predictions) else predictions
                    callback.onResult(result)
                }
                .addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        TaggedLogger.logDebug("Place not found: " + exception.statusCode)
                    }
                }
        }
    }

    /**
     * Null types give a null filter, which fetchAutocompletePredictions reads as "no filtering".
     * Otherwise the returned lambda captures the given array and tests each prediction's types
     * against it.
     */
    fun createPlaceTypeFilter(placeTypes: Array<Place.Type>?): ((AutocompletePrediction) -> Boolean)? {
        return placeTypes?.let { types ->
            { prediction: AutocompletePrediction ->
                CommonHelper.containsAnyItem(prediction.placeTypes, types)
            }
        }
    }

    fun getAddressPlaceTypes(): Array<Place.Type> = ADDRESS_PLACE_TYPES

    /**
     * Asks whether the device settings satisfy a high-accuracy request. When a resolution is
     * required, it opens the system dialog, whose outcome returns to the activity's
     * activity-result handling tagged with requestCode. Success and every other status code are
     * silently ignored.
     */
    fun requestLocationSettings(requestedActivity: Activity?, requestCode: Int) {
        requestedActivity ?: return
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val locationSettingsBuilder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(requestedActivity)
        client.checkLocationSettings(locationSettingsBuilder.build())
            .addOnCompleteListener { locationSettingsTask: Task<LocationSettingsResponse?> ->
                try {
                    // Returns on success, with no further action, or rethrows the task's failure
                    // as an ApiException for the branch below.
                    locationSettingsTask.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // The safe cast yields null for a non-resolvable exception, so the
                            // resolution call is simply skipped.
                            val resolvable = exception as? ResolvableApiException
                            resolvable?.startResolutionForResult(requestedActivity, requestCode)
                        } catch (ignored: IntentSender.SendIntentException) {
                        } catch (ignored: ClassCastException) {
                        }
                    }
                }
            }
    }

    /**
     * Returns false for a null context, a missing LocationManager, or a disabled GPS provider.
     * Network-based location is not considered.
     */
    fun isGpsEnabled(context: Context?): Boolean {
        val serviceManager = context?.getSystemService(Context.LOCATION_SERVICE)
        val locationManager: LocationManager? = serviceManager as? LocationManager
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Needs street number, street name, locality and admin area; any missing one yields null.
     * Postal code is not required here, unlike in formatAddress. For example, "12" + "Oak St"
     * becomes primaryName "12 Oak St", and locality "Dover" with state "DE" becomes "Dover, DE".
     */
    fun toPlacesModel(address: Address?): PlacesModel? {
        address ?: return null
        val street = address.subThoroughfare ?: return null
        val streetName = address.thoroughfare ?: return null
        val locality = address.locality ?: return null
        val state = address.adminArea ?: return null
        val placeModel = PlacesModel(address.getAddressLine(0), null)
        placeModel.primaryName = "$street $streetName"
        placeModel.secondaryName = "$locality, $state"
        return placeModel
    }

    /**
     * The Geocoder call blocks the calling thread, unlike getAddressFromStringSdk, which moves to
     * Dispatchers.IO. At most one result is requested. Only IOException is caught, so other
     * exceptions, such as out-of-range coordinates, propagate.
     */
    fun getAddressFromLatLng(lat: Double, lng: Double, context: Context?): Address? {
        context ?: return null
        val geocoder = Geocoder(context!!, Locale.getDefault())
        return try {
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            addresses?.firstOrNull()
        } catch (e: IOException) {
            TaggedLogger.logException(e, e.message)
            null
        }
    }

    fun formatAddress(address: Address?): String? {
        if (address == null) return null
        val streetNumber = address.subThoroughfare
        val streetName = address.thoroughfare
        val city = address.locality
        val state = address.adminArea
        val zip = address.postalCode
        // All five parts are required. For example, "12", "Oak St", "Dover", "DE", "19901"
        // produces "12 Oak St, Dover, DE 19901", and any null part returns null.
        return if (streetNumber != null && streetName != null && city != null && state != null && zip != null) {
            String.format(
                Locale.getDefault(),
                "%s %s, %s, %s %s",
                streetNumber,
                streetName,
                city,
                state,
                zip
            )
        } else null
    }

    // Tries the platform geocoder first and falls back to the geocoding web API.
    suspend fun getAddressDetailsFromAddressString(
        addressFromInput: String?,
        context: Context?
    ): Address? {
        // Blank input or a null context returns null before any lookup. An exception from either
        // lookup path also collapses to null.
        if (addressFromInput.isBlankText() || context == null) return null
        return try {
            val sdkAddress = getAddressFromStringSdk(addressFromInput, context)
            sdkAddress ?: getAddressObjectWithGoogleApi(addressFromInput, context)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getLatLngFromAddress(addressFromInput: String?, context: Context?): LatLng? {
        if (addressFromInput.isBlankText() || context == null) return null
        // Inherits the SDK-first, then web-API order. The coordinates come from whichever Address
        // won.
        val address = getAddressDetailsFromAddressString(addressFromInput, context) ?: return null
        return LatLng(address.latitude, address.longitude)
    }

    suspend fun getAddressObjectWithGoogleApi(addressFromInput: String?, context: Context?): Address? {
        if (addressFromInput.isBlankText() || context == null) return null
        // The input is URL-encoded before it goes into the geocode request. The key is read from a
        // string resource on each call.
        val address = addressFromInput.orEmpty().urlEncode()
        val apiKey = context.getString(R.string.geocode_api_key)
        val rest = ExternalRestService.getInstance() ?: return null
        val api = rest.api
        // A null service response returns null. Otherwise the first result is mapped by toAddress.
        val response = api.geocode(address, apiKey) ?: return null
        return toAddress(response)
    }

    suspend fun getAddressFromStringSdk(addressFromInput: String?, context: Context?): Address? {
        // Runs on Dispatchers.IO because the Geocoder lookup is blocking. Any exception, including
        // a failed non-null assertion on context or input, is logged and turned into null. That
        // null lets the caller fall back to the web API.
        return withContext(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context!!, Locale.getDefault())
                val addressList: List<Address?>? =
                    geocoder.getFromLocationName(addressFromInput!!, 1)
                addressList?.firstOrNull()
            } catch (e: Exception) {
                TaggedLogger.logException(e, e.message)
                null
            }
        }
    }

    /**
     * Only the first result is used. A result without geometry.location is rejected, even though
     * the coordinates are copied from r.lat and r.lng. Fields missing in the response stay null on
     * the Address, which can make formatAddress or toPlacesModel return null for it.
     */
    fun toAddress(geocodeResponse: GeocodeResponse?): Address? {
        geocodeResponse ?: return null
        val results = geocodeResponse.results
        if (results.isNullOrEmpty()) return null
        val r = results.firstOrNull() ?: return null
        val location = r.geometry?.location
        location ?: return null
        val adr = Address(Locale.getDefault())
        adr.subThoroughfare = r.streetNumber
        adr.thoroughfare = r.street
        adr.locality = r.city
        adr.adminArea = r.state
        adr.postalCode = r.postalCode
        adr.countryName = r.country
        adr.latitude = r.lat
        adr.longitude = r.lng
        return adr
    }
}
