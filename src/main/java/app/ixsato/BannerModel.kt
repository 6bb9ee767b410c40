/*
 * Holds banner text with its background and text colours as packed colour ints.
 */
package app.ixsato

import androidx.annotation.ColorInt

class BannerModel(
    val text: CharSequence,
    @ColorInt
    val backgroundColor: Int,
    @ColorInt
    val textColor: Int,
)
