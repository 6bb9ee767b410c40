/*
 * Extends NestedScrollView with per-edge fading strengths read from XML and a flag that blocks
 * scrolling by touch. Each strength field stays null unless its attribute is present, and a null
 * field makes the matching getter return the framework's value. allowScroll gates both
 * interception and the first touch of a gesture.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import app.extensions2.getFloatOrNull

class FadingEdgeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {

    /**
     * Null means no override, so the inherited strength for that edge is used.
     */
    private var leftNestedFadingStrength: Float? = null
    private var rightNestedFadingStrength: Float? = null
    private var bottomNestedFadingStrength: Float? = null
    private var topNestedFadingStrength: Float? = null

    /**
     * When false, touches are not intercepted from children and a new gesture is refused, so the
     * view does not scroll by touch.
     */
    var allowScroll: Boolean = true

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(set: AttributeSet) {
        context.obtainStyledAttributes(set, R.styleable.FadingEdgeNestedScrollView).run {
            // When the attribute is missing, the elvis operator keeps the field's current value,
            // which is still null during construction.
            bottomNestedFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeNestedScrollView_bottomNestedFadingStrength
            ) ?: bottomNestedFadingStrength

            leftNestedFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeNestedScrollView_leftNestedFadingStrength
            ) ?: leftNestedFadingStrength

            rightNestedFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeNestedScrollView_rightNestedFadingStrength
            ) ?: rightNestedFadingStrength

            topNestedFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeNestedScrollView_topNestedFadingStrength
            ) ?: topNestedFadingStrength

            // The TypedArray is released after all four reads.
            recycle()
        }
    }

    /**
     * With allowScroll false this returns false without calling super, so children keep the
     * gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        allowScroll && super.onInterceptTouchEvent(ev)

    // Only the initial touch is gated, so an already started gesture can finish
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        when (ev.action) {
            // Returning false on ACTION_DOWN tells the parent this view does not want the gesture,
            // so its later events are not delivered here.
            MotionEvent.ACTION_DOWN -> allowScroll && super.onTouchEvent(ev)
            else -> super.onTouchEvent(ev)
        }

    /**
     * A set value is returned as is, for example 0.5 stays 0.5 even when scrolled fully to the
     * bottom, instead of the position-based value from super.
     */
    override fun getBottomFadingEdgeStrength(): Float =
        bottomNestedFadingStrength ?: super.getBottomFadingEdgeStrength()

    override fun getLeftFadingEdgeStrength(): Float =
        leftNestedFadingStrength ?: super.getLeftFadingEdgeStrength()

    override fun getRightFadingEdgeStrength(): Float =
        rightNestedFadingStrength ?: super.getRightFadingEdgeStrength()

    override fun getTopFadingEdgeStrength(): Float =
        topNestedFadingStrength ?: super.getTopFadingEdgeStrength()
}
