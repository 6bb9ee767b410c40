package us.cylevik.common.map

import androidx.annotation.Keep

/**
 * Where a pin's icon is anchored on its location: u is the horizontal and v the vertical fraction
 * of the icon, as GoogleMap's marker anchor takes them.
 */
@Keep
sealed class PinGravity(val u: Float, val v: Float) {

    @Keep
    data object Center : PinGravity(0.5f, 0.5f)

    @Keep
    data class Custom(
        val verticalGravity: Float,
        val horizontalGravity: Float
    ) : PinGravity(horizontalGravity, verticalGravity)
}
