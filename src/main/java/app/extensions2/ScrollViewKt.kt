package app.extensions2

import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/** scroll [ScrollView] to top */
fun ScrollView.scrollViewToTop() = smoothScrollTo(0, 0)

/** scroll [NestedScrollView] to top */
fun NestedScrollView.nestedScrollToTop() = smoothScrollTo(0, 0)

/** scroll [NestedScrollView] to top with duration*/
fun NestedScrollView.nestedScrollToTopDuration(duration: Int) = smoothScrollTo(0, 0, duration)
