package wk

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * What a marker's info window shows: its stop number and label, the number's tint, or an image
 * in place of the number.
 */
class MarkerInfo(
    private val number: String? = null,
    private val info: CharSequence? = null,
    @ColorInt private val color: Int? = null,
    @DrawableRes private val image: Int? = null,
) {
    fun number(): String? = number

    fun info(): CharSequence? = info

    fun color(): Int? = color

    fun image(): Int? = image
}
