/*
 * A ViewPager whose swiping can be switched off and whose height wraps its tallest child.
 * swipeLocked blocks touch interception, touch handling and horizontal scroll checks together,
 * while onMeasure measures the children first and then hands their largest height to the base
 * measure as an exact size.
 */
package us.cylevik.common.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class CalendarViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * When true, drags neither move nor claim touches, but setting currentItem still changes
     * pages.
     */
    var swipeLocked = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // UNSPECIFIED lets each child report its natural height instead of being clamped to
            // the pager's height.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = view.measuredHeight
            if (h > height) {
                height = h
            }
        }
        // If there are no children, or all measure zero, the parent's original spec is kept.
        val measureSpec = if (height == 0) {
            heightMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onTouchEvent(event)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !swipeLocked && super.canScrollHorizontally(direction)
    }
}
