/*
 * Turns a nearby-zipcode response into map overview data. The searched point always comes first,
 * then each returned zipcode that has both coordinates and is not the searched point. Pin styles
 * are built index by index to match the locations.
 */
package melmeRen

import com.google.android.gms.maps.model.LatLng
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinStyle

class NearbyZipcodeMapper {
    fun toMapOverview(
        searchLat: Double,
        searchLng: Double,
        nearbyResponse: NearbyZipcodeResponse?
    ): MapOverviewData {
        val locations = mutableListOf(LatLng(searchLat, searchLng))
        // Dropping exact matches of the searched point avoids a duplicate pin. A null response or
        // list leaves only the search point.
        val nearbyLocations = nearbyResponse
            ?.zipcodes
            ?.filter { it.lat != null && it.lng != null && (it.lat != searchLat || it.lng != searchLng) }
            ?.map { LatLng(it.lat!!, it.lng!!) }
            .orEmpty()
        locations.addAll(nearbyLocations)

        // The searched location gets the large pin, nearby zipcodes the small ones
        val pinStyles = locations.mapIndexed { index, _ ->
            if (index == 0) PinStyle.NormalLarge else PinStyle.NormalBlueSmall
        }

        return MapOverviewData(latLngs = locations, pinStyles = pinStyles)
    }
}
