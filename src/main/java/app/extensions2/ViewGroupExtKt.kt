/*
 * Child view lookup with a bounds check: an index outside 0 to childCount minus one returns null
 * instead of throwing.
 */
package app.extensions2

import android.view.ViewGroup

fun ViewGroup.lastChildIndex() = childCount - 1

fun ViewGroup.getChildAtOrNull(index: Int) =
    if (index in 0..lastChildIndex()) {
        getChildAt(index)
    } else {
        null
    }
