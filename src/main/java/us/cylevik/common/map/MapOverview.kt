/*
 * Holds one route overview, a polyline string with its pins and drawing options, plus helpers that
 * add pins and change their selection or style in place.
 */
package us.cylevik.common.map

import androidx.annotation.Keep
import app.extensions.intOrZero
import com.google.android.gms.maps.model.LatLng

@Keep
class MapOverview {
    var overviewPolyline: String? = null
    var pins: List<Pin>? = null
    var polylineWidth = 16.0f
    var polyLineColor: Int? = null
    fun addPin(pin: Pin) {
        // Copies into a new list each time, so a list assigned to pins from outside is never
        // mutated.
        pins = (pins ?: emptyList()).toMutableList().also {
            it.add(pin)
        }
    }

    /**
     * Pins excluded from bound calculation are skipped; the result is null only when pins is null.
     */
    fun allLocations(): List<LatLng>? = pins?.mapNotNull { if (it.includeInBoundCalculation) it.location else null }

    /**
     * Only polyline and pins are compared; width and color are ignored, and hashCode uses the same
     * two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (MapOverview::class.java != other?.javaClass) return false
        other as MapOverview

        if (overviewPolyline != other.overviewPolyline) return false
        if (pins != other.pins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = overviewPolyline?.hashCode().intOrZero()
        result = 31 * result + pins?.hashCode().intOrZero()
        return result
    }

    fun resetPinSelection() {
        pins?.forEach { it.selected = false }
    }

    fun setSelectedPinIndex(index: Int) {
        // An out-of-range index deselects every pin.
        pins?.forEachIndexed { currentIndex, pin -> pin.selected = currentIndex == index }
    }

    fun setPinStyle(style: PinStyle, pinIndex: Int) {
        pins?.getOrNull(pinIndex)?.style = style
    }
}
