/*
 * Builds a row of ProgressDot views above a progress line and moves that line to show how far
 * along the steps are. setNumDots runs from init with the XML numDots attribute and can be called
 * again later. It rebuilds the dots, makes the first one current and the rest pending, and sends
 * every dot touch through this bar to an optional outside listener. It also registers a one-shot
 * layout listener. Once the bar has a real size, that listener makes each dot a square, insets the
 * line and collapses it to zero width. setProgressLineIndex then animates the line's scale toward
 * a dot and marks that dot current.
 */
package us.cylevik.common.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.ProgressTabBarBinding
import com.teltanix.driver.R
import app.assets.ViewHelper

class ProgressTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Receives every dot touch that onTouch forwards.
     */
    private var dotTouchListener: View.OnTouchListener? = null
    private var numDots = -1
    /**
     * Assigned only when setNumDots gets a positive count, so getDot and DotLayoutListener depend
     * on that call having happened first.
     */
    private lateinit var dots: Array<ProgressDot?>
    private var dotLayoutListener: DotLayoutListener? = null
    private val binding: ProgressTabBarBinding = ProgressTabBarBinding.inflate(LayoutInflater.from(context), this, true)

    /****************************************************************************************************
     * INITIALIZE
     ****************************************************************************************************/

    init {
        numDots = -1 // if not explicitly set via XML or by calling setNumDots, do NOT assume a default value
        context.obtainStyledAttributes(attrs, R.styleable.ProgressTabBar, defStyleAttr, 0).apply {
            // With no attribute in XML this passes 0, so numDots becomes 0 and no dots are built.
            setNumDots(getInt(R.styleable.ProgressTabBar_numDots, 0))
            recycle()
        }
    }

    /**
     * Returns false when no listener is set, so the touch is not consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return dotTouchListener?.onTouch(v, event) ?: false
    }

    /****************************************************************************************************
     * PUBLIC
     ****************************************************************************************************/

    fun setDotTouchListener(dotTouchListener: View.OnTouchListener) {
        this.dotTouchListener = dotTouchListener
    }

    fun setNumDots(dots: Int) {
        this.numDots = dots
        // A count of zero or less is still stored, but the existing dots and layout listener stay
        // in place.
        if (numDots <= 0) return

        val dotPadding = resources.getDimensionPixelSize(R.dimen.standard_margin)
        this.dots = arrayOfNulls(numDots)
        // Clearing the container first means a repeated call replaces the dots instead of adding
        // more.
        this.binding.dotContainer.removeAllViews()

        // All containers share this one params object, and each has weight 1, so every slot gets
        // an equal share of the container.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply { gravity = Gravity.CENTER }

        for (i in 0 until dots) {
            this.dots[i] = ProgressDot(context)
            this.dots[i]?.setPadding(dotPadding, dotPadding, dotPadding, dotPadding)
            // New dots start only as current or pending. Completed is never set here.
            if (i == 0) this.dots[i]?.setState(ProgressDot.STATE_CURRENT)
            else this.dots[i]?.setState(ProgressDot.STATE_PENDING)

            // The touched view that reaches the outside listener is the ProgressDot itself, and
            // its index field gives the position i.
            this.dots[i]?.setOnTouchListener(this)
            this.dots[i]?.index = i

            // Each dot gets its own FrameLayout, so the layout listener's centred FrameLayout
            // params can place it inside its slot.
            val container = FrameLayout(context)
            container.layoutParams = params
            container.addView(this.dots[i])
            this.binding.dotContainer.addView(container)
        }

        // must wait until the tab bar's dimensions are obtained before attempting to adjust the dots on initialization
        dotLayoutListener?.let { this.removeOnLayoutChangeListener(it) }
        // The line above removes any earlier listener, so only one is pending when setNumDots runs
        // again before layout.
        dotLayoutListener = DotLayoutListener(numDots, this)
        this.addOnLayoutChangeListener(dotLayoutListener)
    }

    fun setProgressLineIndex(dotIndex: Int) {
        val progressDot = getDot(dotIndex) ?: return

        // The scale is dotIndex / (numDots - 1). With 5 dots, index 2 gives 0.5 and index 4 gives
        // 1, a full-length line. It grows from the left because the layout listener set the pivot
        // there.
        binding.progressLine.animate().setDuration(300).scaleX(dotIndex / (numDots - 1).toFloat()).start()

        // Only the target dot changes, so the others keep whatever state they had.
        progressDot.setState(ProgressDot.STATE_CURRENT)
    }

    fun getDot(index: Int): ProgressDot? {
        // An out-of-range index returns null, and setProgressLineIndex then does nothing.
        return dots.getOrNull(index)
    }

    /****************************************************************************************************
     * UTILS
     ****************************************************************************************************/

    class DotLayoutListener(private val dotCount: Int, private val tabBar: ProgressTabBar) : View.OnLayoutChangeListener {
        /**
         * The listener stays registered until it sees a non-zero size. Only then does it size the
         * dots and the line and remove itself.
         */
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // adjust dot sizes + margins according to ProgressBar dimensions
            val prevHeight = v?.height ?: return
            val prevWidth = v.width
            // A zero-size layout returns before the removal at the end, so the listener runs again
            // on the next layout.
            if (prevHeight <= 0 || prevWidth <= 0) return

            // ---------- DOTS ----------
            val layoutParams = FrameLayout.LayoutParams(prevHeight, prevHeight, Gravity.CENTER)
            // Every dot becomes a square whose side equals the bar's height, and one params object
            // is shared by all the dots.
            for (i in 0 until dotCount)
                tabBar.dots[i]?.layoutParams = layoutParams

            // ---------- PROGRESS BAR ----------
            val margin = prevWidth / (dotCount * 2)
            // Each slot is width / dotCount wide, so this margin is half a slot. For example,
            // width 600 with 4 dots gives 75, the centre of the first slot.
            ViewHelper.setMargins(tabBar.binding.progressLine, margin, margin, null, null)
            tabBar.binding.progressLine.pivotX = 0f /* must set pivot to left edge in order to shrink to the left */
            // A duration of 0 collapses the line at once, so progress starts out empty.
            tabBar.binding.progressLine.animate().setDuration(0).scaleX(0f).start()

            // we only wanted to execute this blob of code once on initialization, so destroy the listener now
            tabBar.removeOnLayoutChangeListener(this)
        }
    }
}
