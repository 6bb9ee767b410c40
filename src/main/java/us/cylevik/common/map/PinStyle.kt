package us.cylevik.common.map

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * How a pin is drawn. Numbered styles take the next stop number when the pins are rendered.
 */
@Keep
sealed class PinStyle(val usesNumber: Boolean = false) {

    @Keep data object Normal : PinStyle()
    @Keep data object NormalLarge : PinStyle()
    @Keep data object NormalSmall : PinStyle()
    @Keep data object NormalBlue : PinStyle()
    @Keep data object NormalBlueLarge : PinStyle()
    @Keep data object NormalBlueSmall : PinStyle()
    @Keep data object Home : PinStyle()
    @Keep data object SearchAddress : PinStyle()
    @Keep data object Number : PinStyle(usesNumber = true)
    @Keep data object NumberOutlined : PinStyle(usesNumber = true)
    @Keep data object Car : PinStyle()
    @Keep data object Poi : PinStyle()
    @Keep data object EnergyDome : PinStyle()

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
