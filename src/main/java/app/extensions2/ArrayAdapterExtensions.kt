/*
 * Compares an adapter's items with a list, first by size and then element by element using equals.
 */
package app.extensions2

import android.widget.ArrayAdapter

fun <T> ArrayAdapter<T>.contentEquals(newList: List<T>): Boolean {
    if (this.count != newList.size)
        return false
    for (i in 0 until count) {
        if (getItem(i) != newList[i])
            return false
    }
    return true
}
