/*
 * Page navigation for ViewPager and ViewPager2 that moves one page back or forward only when the
 * target page exists, plus index and first-page checks.
 */
package app.extensions2

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.extensions.intOrZero

fun ViewPager2.isValidIndex(index: Int): Boolean {
    // A missing adapter counts as zero items, so every index is then invalid.
    val itemCount = adapter?.itemCount.intOrZero()

    return index in 0 until itemCount
}

fun ViewPager2.isFirstPage() = currentItem == 0

fun ViewPager.goToPreviousPage() {
    if (currentItem > 0) {
        currentItem = currentItem - 1
    }
}

fun ViewPager2.goToPreviousPage() {
    if (currentItem > 0) {
        currentItem = currentItem - 1
    }
}

fun ViewPager.goToNextPage() {
    // A null adapter or being on the last page leaves currentItem unchanged. For example, with 3
    // pages, page 1 moves to 2 but page 2 stays put.
    if (adapter?.count?.let { currentItem < it - 1 } == true) {
        currentItem += 1
    }
}

fun ViewPager2.goToNextPage() {
    if (adapter?.itemCount?.let { currentItem < it - 1 } == true) {
        currentItem += 1
    }
}
