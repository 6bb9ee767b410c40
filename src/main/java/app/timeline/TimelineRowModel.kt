/*
 * Describes one timeline row: its icon, its header and date text, its connector and border flags,
 * and optional late-text styling.
 */
package app.timeline

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The connector flags are private and are read only through the two methods below. lateTextRes and
 * lateTextColor stay null until they are set.
 */
class TimelineRowModel(@param:DrawableRes @get:DrawableRes val indicatorIconRes: Int, private val showTopConnector: Boolean, private val showBottomConnector: Boolean, val headerText: CharSequence, val dateText: String, val claimed24HoursInAdvance: Boolean = false,
        @StringRes
        var lateTextRes: Int? = null,
        @ColorInt
        var lateTextColor: Int? = null,
        val showBottomBorder: Boolean = true) {

    fun showTopConnector(): Boolean {
        return showTopConnector
    }

    fun showBottomConnector(): Boolean {
        return showBottomConnector
    }
}
