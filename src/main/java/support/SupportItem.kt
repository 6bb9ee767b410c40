package support

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One row of a support menu. A null tint or background leaves the row's own.
 */
class SupportItem(
    @DrawableRes private val icon: Int,
    private val title: CharSequence,
    val contactMethod: ContactMethod,
    @ColorRes private val tint: Int? = null,
    @DrawableRes private val background: Int? = null
) {
    fun icon(): Int = icon

    fun title(): CharSequence = title

    fun tint(): Int? = tint

    fun background(): Int? = background
}
