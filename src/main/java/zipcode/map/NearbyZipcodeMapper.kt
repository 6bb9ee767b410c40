/*
 * Builds map pin data and list rows for the zip codes near a searched point. getMapOverview calls
 * buildPins, which places the search location first and then adds each nearby zip code that has
 * coordinates. createOverview then gives each position a pin style, and MapHelper turns the result
 * into the overview. toZipcodeItems works separately and formats each zip code into two lines of
 * text through the injected formatter.
 */
package zipcode.map

import app.driver.profile2.ResourceFormatter
import app.extensions.doubleOrZero
import app.extensions2.toJsonString
import app.map.ZipcodeItemUiModel
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.signUp.zipcodeOutOfService.model.PinItem
import us.cylevik.client.response.driverSignUp.NearbyZipcode
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinStyle

class NearbyZipcodeMapper(private val resDataSource: ResourceFormatter) {
    private fun buildPins(
        searchLat: Double,
        searchLng: Double,
        nearbyResponse: NearbyZipcodeResponse?,
        tappedZipcode: String?
    ): MapOverviewData {
        val pins = mutableListOf<PinItem>()
        // The search pin is added first, so searchIndex below comes out as 0.
        pins.add(PinItem(lat = searchLat, lng = searchLng, searchQuery = true))
        // Zip codes missing either coordinate are dropped, as are those at exactly the search
        // coordinates, so that point is not pinned twice.
        nearbyResponse?.zipcodes
            ?.filter { it.lat != null && it.lng != null && (it.lat != searchLat || it.lng != searchLng) }
            ?.forEach { pins.add(PinItem(lat = it.lat!!, lng = it.lng!!, zipcode = it.zipcode)) }

        val allLocations = pins.map { LatLng(it.lat, it.lng) }
        val tags = pins.mapNotNull { it.toJsonString() }
        // Null when nothing is tapped or the tapped zip has no pin, for example because it was
        // dropped for missing coordinates.
        val tappedIndex: Int? = tappedZipcode?.let { selectedZip ->
            pins.indexOfFirst { it.zipcode == selectedZip }.takeIf { it != -1 }
        }
        val searchIndex: Int = pins.indexOfFirst { it.searchQuery }

        return createOverview(allLocations, tags, tappedIndex, searchIndex)
    }

    private fun createOverview(
        allLocations: List<LatLng>,
        tags: List<String>,
        tappedIndex: Int?,
        searchIndex: Int
    ): MapOverviewData {
        // For pins [search, 94103, 94110] with nothing tapped, the styles are NormalLarge,
        // NormalBlueSmall, NormalBlueSmall. With 94110 tapped, they are NormalSmall,
        // NormalBlueSmall, NormalBlueLarge.
        val markers: List<PinStyle> = allLocations.mapIndexed { index, _ ->
            when {
                tappedIndex == null -> if (index == searchIndex) PinStyle.NormalLarge else PinStyle.NormalBlueSmall
                index == searchIndex -> PinStyle.NormalSmall
                index == tappedIndex -> PinStyle.NormalBlueLarge
                else                 -> PinStyle.NormalBlueSmall
            }
        }
        val data :MapOverviewData = MapOverviewData(
            latLngs = allLocations,
            pinStyles = markers,
            tags = tags,
        )
        return data
    }

    fun getMapOverview(
        searchLat: Double,
        searchLng: Double,
        nearbyResponse: NearbyZipcodeResponse?,
        tappedZipcode: String? = null
    ) = buildPins(searchLat, searchLng, nearbyResponse, tappedZipcode)
        .let { overviewData ->
            return@let MapHelper.buildOverviewFromModel(overviewData)
        }

    fun toZipcodeItems(zipcodes: List<NearbyZipcode>?): List<ZipcodeItemUiModel> {
        // A null list and an empty list both give no rows.
        if (zipcodes.isNullOrEmpty()) return emptyList()
        return zipcodes.map { z ->
            val cityStateZip = resDataSource.getString(
                R.string.city_state_zip,
                z.city.orEmpty(),
                z.state.orEmpty(),
                z.zipcode.orEmpty()
            )
            val distanceText = resDataSource.getString(
                R.string.num_floating_miles_away,
                doubleOrZero(z.distanceMiles)
            )
            ZipcodeItemUiModel(
                firstLine = cityStateZip,
                secondLine = distanceText,
                zipcode = z.zipcode.orEmpty()
            )
        }
    }
}
