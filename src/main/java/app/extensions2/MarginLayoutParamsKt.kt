package app.extensions2

import android.view.ViewGroup

/**
 * Sets the left, top, right and bottom margins of the layout params to [margin].
 */
fun <T : ViewGroup.MarginLayoutParams> T.setMargins(margin: Int) {
    // Values are pixels. Left and right margins are set, not start and end.
    leftMargin = margin
    topMargin = margin
    rightMargin = margin
    bottomMargin = margin
}
