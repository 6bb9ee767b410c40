/*
 * Extends ScrollView so that each fading edge can have a fixed strength read from XML. Each
 * strength stays null unless its attribute is present, and a null value makes the matching getter
 * return the framework's value.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.extensions2.getFloatOrNull

class FadingEdgeScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    /**
     * Null means no override for that edge.
     */
    private var leftFadingStrength: Float? = null
    private var rightFadingStrength: Float? = null
    private var bottomFadingStrength: Float? = null
    private var topFadingStrength: Float? = null

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(set: AttributeSet) {
        context.obtainStyledAttributes(set, R.styleable.FadingEdgeScrollView).run {
            // When the attribute is missing, the elvis operator keeps the field's current value,
            // which is still null during construction.
            bottomFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeScrollView_bottomFadingStrength
            ) ?: bottomFadingStrength

            leftFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeScrollView_leftFadingStrength
            ) ?: leftFadingStrength

            rightFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeScrollView_rightFadingStrength
            ) ?: rightFadingStrength

            topFadingStrength = getFloatOrNull(
                R.styleable.FadingEdgeScrollView_topFadingStrength
            ) ?: topFadingStrength

            // The TypedArray is released after all four reads.
            recycle()
        }
    }

    /**
     * A set value is returned as is, for example 0.3 stays 0.3 at any scroll position, instead of
     * the position-based value from super.
     */
    override fun getBottomFadingEdgeStrength(): Float =
        bottomFadingStrength ?: super.getBottomFadingEdgeStrength()

    override fun getLeftFadingEdgeStrength(): Float =
        leftFadingStrength ?: super.getLeftFadingEdgeStrength()

    override fun getRightFadingEdgeStrength(): Float =
        rightFadingStrength ?: super.getRightFadingEdgeStrength()

    override fun getTopFadingEdgeStrength(): Float =
        topFadingStrength ?: super.getTopFadingEdgeStrength()
}
