package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * View that can have disabled scrolling with preset default values
 */
class LockableScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    // when false, touch gestures don't scroll the view
    var allowScroll: Boolean = true

    /**
     * Only ACTION_DOWN is refused while locked; the rest of a gesture begun while unlocked still
     * scrolls.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> allowScroll && super.onTouchEvent(ev)
            else -> super.onTouchEvent(ev)
        }
    }

    /**
     * Not intercepting while locked leaves every touch to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return allowScroll && super.onInterceptTouchEvent(ev)
    }
}
