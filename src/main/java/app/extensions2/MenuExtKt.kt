/*
 * Menu item lookup with a bounds check: an index outside 0 to size minus one returns null instead
 * of throwing.
 */
package app.extensions2

import android.view.Menu

fun Menu.lastMenuIndex() = size() - 1

fun Menu.getItemOrNull(index: Int) =
    if (index in 0..lastMenuIndex()) {
        getItem(index)
    } else {
        null
    }
