package app.extensions2

import androidx.fragment.app.DialogFragment
import app.assets.ViewHelper
import app.resources.DimenRes
import kotlin.math.roundToInt

/**
 * set dimension of width, with an optional max width
 * @param multiplier the fraction of width of the screen to be
 * @param offset the offset in pixels subtracted from the width
 * @param maxWidth the optional max width, or [context] dimension
 */
fun DialogFragment.setWidthFraction(
    multiplier: Float = 1f,
    offset: Int = 0,
    maxWidth: Int? = context?.getDimensionPixels(DimenRes.max_width_dialog),
) {
    // get window layout params
    val params = dialog?.window?.attributes
    // fraction of the screen width, minus the offset
    val widthPixels = ((ViewHelper.getScreenSize(context).x * multiplier).roundToInt() - offset)
    // width of the dialog, capped at the max width
    params?.width = (widthPixels).coerceAtMost(maxWidth ?: widthPixels)
    // set on window
    dialog?.window?.attributes = params
}
