/*
 * Describes one map pin at a fixed location with optional text, color, gravity, tag and z-index,
 * configured through chaining setters that each assign a field and return the same Pin. Its
 * equality rules also decide when two MapOverview pin lists compare equal.
 */
package us.cylevik.common.map

import androidx.annotation.Keep
import app.extensions.intOrZero
import com.google.android.gms.maps.model.LatLng

@Keep
class Pin(val location: LatLng, var style: PinStyle = PinStyle.Normal) {
    var infoText: String? = null
    var color: Int? = null
    var gravity: PinGravity? = null
    var includeInBoundCalculation: Boolean = true
    var selected = false
    var tag: String? = null
    var zIndex: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Pin::class.java != other?.javaClass) return false
        other as Pin

        // Styles match by class alone, and location, selection, zIndex and bound inclusion are not
        // compared, so pins at different positions with matching text, color, gravity and tag are
        // equal.
        if (style::class.java != other.style::class.java) return false
        if (color != other.color) return false
        if (infoText != other.infoText) return false
        if (gravity != other.gravity) return false
        if(tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, using the usual 31 multiplier.
        var result = style.hashCode()
        result = 31 * result + color.intOrZero()
        result = 31 * result + infoText?.hashCode().intOrZero()
        result = 31 * result + gravity?.hashCode().intOrZero()
        result = 31 * result + tag?.hashCode().intOrZero()
        return result
    }

    /**
     * Each setter returns this so calls chain, for example
     * Pin(latLng).infoText(text).color(c).tag(t).
     */
    fun infoText(text: String): Pin {
        this.infoText = text
        return this
    }

    fun color(color: Int): Pin {
        this.color = color
        return this
    }

    fun gravity(gravity: PinGravity?): Pin {
        this.gravity = gravity
        return this
    }

    fun includeInBoundCalc(include: Boolean): Pin {
        this.includeInBoundCalculation = include
        return this
    }

    fun selected(selected: Boolean): Pin {
        this.selected = selected
        return this
    }

    fun tag(tag: String?): Pin {
        this.tag = tag
        return this
    }

    fun zIndex(index: Float?): Pin {
        this.zIndex = index
        return this
    }
}
