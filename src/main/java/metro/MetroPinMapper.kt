package metro

import app.driver.profile2.ResourceFormatter
import app.extensions.doubleOrZero
import app.extensions2.toJsonString
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.PinItem
import kotlin.math.roundToInt
import mapstate.MetroItem
import us.cylevik.client.response.driverSignUp.NearbyMetro
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinStyle

/**
 * Transforms raw search inputs (lat/lng, nearby metro response) into
 * map pins, list items, and the resulting [MapOverview].
 */
class MetroPinMapper(private val resDataSource: ResourceFormatter) {

    /**
     * Builds full map pin data from nearby metro list and search coordinates.
     *
     * The searched location is the first pin. Every nearby metro with coordinates
     * follows, each with a "City, State" label; every pin is serialized into
     * [MapOverviewData.tags].
     *
     * @param tappedLocationName Name/label of the currently-expanded card; its corresponding
     *   pin receives [PinStyle.NormalBlueLarge] styling to show it is active.
     */
    private fun buildPins(
        searchLat: Double,
        searchLng: Double,
        nearbyResponse: NearbyMetroResponse?,
        tappedLocationName: String?
    ): MapOverviewData {
        // Pin order is load-bearing: coordinates and styles are derived from this list, and style
        // i applies to coordinate i.
        val pinItems = mutableListOf<PinItem>()

        // Index 0 is always the searched location
        pinItems.add(
            PinItem(
                lat = searchLat,
                lng = searchLng,
                searchQuery = true
            )
        )

        // Metros missing either coordinate are dropped, so pin positions need not match positions
        // in the metros list. A null city or state becomes an empty string in the label.
        nearbyResponse?.metros
            ?.filter { it.lat != null && it.lng != null }
            ?.mapTo(pinItems) { metro ->
                PinItem(
                    lat = metro.lat!!,
                    lng = metro.lng!!,
                    metro = resDataSource.getString(
                        R.string.city_state,
                        metro.city ?: "",
                        metro.state ?: ""
                    )
                )
            }

        val latlngs = pinItems.map { LatLng(it.lat, it.lng) }
        val tags = pinItems.mapNotNull { it.toJsonString() }

        // Find the index of the card currently being interacted with, if any
        val tappedIndex = tappedLocationName?.let { name ->
            pinItems.indexOfFirst { it.metro == name }.takeIf { it != -1 }
        }
        // Always 0 here, because the searched location is added first.
        val searchQueryIndex = pinItems.indexOfFirst { it.searchQuery }

        // Matching is on the formatted "City, State" label. tappedIndex is null when no name is
        // given or none matches, and a duplicate label resolves to its first pin.
        return buildStyledOverview(latlngs, tags, tappedIndex, searchQueryIndex)
    }

    /**
     * Maps each pin index to the appropriate [PinStyle] given the current
     * tapped-card and search-query state.
     */
    private fun buildStyledOverview(
        latlngs: List<LatLng>,
        tags: List<String>,
        tappedIndex: Int?,
        searchQueryIndex: Int
    ): MapOverviewData {
        // For 3 pins with tappedIndex 2: [NormalSmall, NormalBlueSmall, NormalBlueLarge]. With no
        // tap: [NormalLarge, NormalBlueSmall, NormalBlueSmall].
        val styles = latlngs.mapIndexed { index, _ ->
            when {
                // No card tapped — only the search query pin is highlighted
                tappedIndex == null ->
                    if (index == searchQueryIndex) PinStyle.NormalLarge else PinStyle.NormalBlueSmall

                // A card is active — the searched location shrinks, the tapped one highlights
                index == searchQueryIndex -> PinStyle.NormalSmall

                // If tappedIndex equals searchQueryIndex, the branch above wins and that pin stays
                // NormalSmall.
                index == tappedIndex -> PinStyle.NormalBlueLarge

                else -> PinStyle.NormalBlueSmall
            }
        }
        return MapOverviewData(
            latLngs = latlngs,
            tags = tags,
            pinStyles = styles
        )
    }

    /**
     * Full map data — assembles all pins and converts to MapOverview.
     *
     * @param tappedLocationName Name of the card the user has tapped (null if none).
     */
    fun getMapOverview(
        searchLat: Double,
        searchLng: Double,
        nearbyResponse: NearbyMetroResponse?,
        tappedLocationName: String? = null
    ): MapOverview {
        val data = buildPins(searchLat, searchLng, nearbyResponse, tappedLocationName)
        return MapHelper.buildOverviewFromModel(data)
    }

    /**
     * Converts the nearby metro list into [MetroItem]s.
     * Returns an empty list when [metros] is null or empty.
     */
    fun toMetroItems(metros: List<NearbyMetro>?): List<MetroItem> {
        if (metros.isNullOrEmpty()) return emptyList()
        return metros.map { metro ->
            val city = metro.city.orEmpty()
            val state = metro.state.orEmpty()
            // Rounded to whole miles, e.g. 12.5 becomes 13 and 12.4 becomes 12.
            val miles = metro.distanceMiles.doubleOrZero().roundToInt()
            // Unlike buildPins, metros without coordinates are kept here, so list positions need
            // not line up with pin positions.
            MetroItem(
                locationName = resDataSource.getString(R.string.city_state, city, state),
                subHeader = resDataSource.getString(R.string.num_miles_away, miles),
                lat = metro.lat.doubleOrZero(),
                lng = metro.lng.doubleOrZero()
            )
        }
    }
}
