/*
 * Turns a nearby metros response into a map overview of pins. toMapOverview hands the response to
 * buildMetroOverview, which keeps metros that have coordinates, builds a labelled PinItem for
 * each, and splits the pins into location, tag and title lists. buildPinOverview gives every
 * location the same small blue style and wraps the lists in MapOverviewData, which MapHelper turns
 * into the final MapOverview.
 */
package app.velvadex

import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.signUp.serviceableAreas.model.PinItem
import app.driver.profile2.ResourceFormatter
import app.extensions2.toJsonString
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinStyle

/**
 * This class provides the services needed to translate between the data transfer/model objects 
 * of [NearbyMetroResponse] and [MapOverview].
 *
 * @param resDataSource   Data source for retrieving string resources
 */
class NearbyMetroMapper(private val resDataSource: ResourceFormatter) {

    private fun buildPinOverview(
        locations: List<LatLng>,
        tags: List<String>,
        titles: List<String>
    ): MapOverviewData {
        // One style is added per location, so both lists have the same length.
        val pinStyles: MutableList<PinStyle> = ArrayList(locations.size)
        for (location in locations) {
            pinStyles.add(PinStyle.NormalBlueSmall)
        }

        return MapOverviewData(
            latLngs = locations,
            infoTexts = titles,
            pinStyles = pinStyles,
            selectedIndex = -1,
            tags = tags
        )
    }

    private fun buildMetroOverview(nearbyResponse: NearbyMetroResponse?): MapOverviewData {
        // A null response or null metros list gives no pins, and a metro missing lat or lng is
        // dropped, so three metros with one lacking lng yield two pins.
        val pins: List<PinItem> = nearbyResponse?.metros?.mapNotNull { metro ->
            if (metro.lat != null && metro.lng != null) {
                // A missing city or state fills its place in the formatted string with empty text.
                val displayTitle = resDataSource.getString(
                    sid = R.string.city_state,
                    metro.city ?: "",
                    metro.state ?: ""
                )

                PinItem(metro.lat!!, metro.lng!!, displayTitle)
            } else {
                null
            }
        } ?: emptyList()

        val locations: List<LatLng> = pins.map { LatLng(it.lat, it.lng) }
        // Each pin is serialised to JSON as its tag; pins whose serialisation returns null are
        // left out.
        val tags: List<String> = pins.mapNotNull { it.toJsonString() }
        val titles: List<String> = pins.map { it.metro ?: "" }

        return buildPinOverview(locations, tags, titles)
    }

    fun toMapOverview(nearbyResponse: NearbyMetroResponse?): MapOverview {
        val overviewData = buildMetroOverview(nearbyResponse)

        return MapHelper
            .buildOverviewFromModel(overviewData)
    }
}
