/*
 * Holder for a label's number and time text, plus an optional color int and drawable resource id.
 */
package app.ui.labels

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class CardLabel(
    val number: String,
    val time: CharSequence,
    @ColorInt val numberColor: Int?,
    @DrawableRes val imageRes: Int?
)
