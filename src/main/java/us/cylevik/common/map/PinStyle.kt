package us.cylevik.common.map

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * How a pin is drawn. Numbered styles take the next stop number when the pins are rendered.
 */
@Keep
sealed class PinStyle(val usesNumber: Boolean = false) {

    @Keep object Normal : PinStyle()
    @Keep object NormalLarge : PinStyle()
    @Keep object NormalSmall : PinStyle()
    @Keep object NormalBlue : PinStyle()
    @Keep object NormalBlueLarge : PinStyle()
    @Keep object NormalBlueSmall : PinStyle()
    @Keep object Home : PinStyle()
    @Keep object SearchAddress : PinStyle()
    @Keep object Number : PinStyle(usesNumber = true)
    @Keep object NumberOutlined : PinStyle(usesNumber = true)
    @Keep object Car : PinStyle()
    @Keep object Poi : PinStyle()
    @Keep object EnergyDome : PinStyle()

    /**
     * A numbered pin with a label beside it, e.g. its arrival time.
     */
    @Keep
    class NumberWithStaticInfo(
        val info: CharSequence?,
        val backgroundColorRes: Int? = null,
        val addBorder: Boolean = true
    ) : PinStyle(usesNumber = true)

    @Keep
    class NumberOutlinedWithStaticInfo(
        val info: CharSequence?,
        val backgroundColorRes: Int? = null,
        val textColor: Int? = null
    ) : PinStyle(usesNumber = true)

    @Keep
    class CustomBitmap(val bitmap: Bitmap?) : PinStyle()

    @Keep
    class CustomDrawable(
        val drawableRes: Int,
        val diameterDimenRes: Int? = null
    ) : PinStyle()
}
