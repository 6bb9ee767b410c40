package us.cylevik.common.map

import com.google.android.gms.maps.model.LatLng

/**
 * What MapHelper.buildOverviewFromModel draws: a route line and one pin per location. The
 * per-pin lists may be shorter than latLngs; missing entries take the model-wide value.
 */
class MapOverviewData(
    val overviewPolyline: String? = null,
    val latLngs: List<LatLng>? = null,
    val color: Int = 0,
    val infoTexts: List<String>? = null,
    val pinStyle: PinStyle = PinStyle.Normal,
    val pinStyles: List<PinStyle>? = null,
    val pinGravity: PinGravity? = null,
    val pinGravities: List<PinGravity>? = null,
    val selectedIndex: Int = -1,
    val boundCalcIndices: List<Int>? = null,
    val pinZIndex: Float? = null,
    val tags: List<String>? = null,
)
