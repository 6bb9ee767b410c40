/*
 * Shows one step of a progress indicator by keeping exactly one of three child views visible,
 * chosen by the integer passed to setState. The index field is set by the owning tab bar.
 */
package us.cylevik.common.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ProgressDotBinding
import app.assets.ViewHelper

class ProgressDot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val binding: ProgressDotBinding = ProgressDotBinding.inflate(LayoutInflater.from(context), this, true)
    var index: Int = 0
    /**
     * Holds the last value passed to setState, even a value that matches none of the three
     * constants.
     */
    private var state: Int = 0 // state of the progress indicator: completed, current, pending

    /****************************************************************************************************
     * STATE SETTING
     ****************************************************************************************************/

    // state is one of: completed, current, pending
    fun setState(state: Int) {
        // A value other than the three constants matches no branch, so every child view keeps its
        // current visibility.
        when (state) {
            STATE_COMPLETE -> {
                ViewHelper.showViews(binding.completedView)
                ViewHelper.hideViews(binding.pendingView, binding.currentView)
            }
            STATE_PENDING -> {
                ViewHelper.showViews(binding.pendingView)
                ViewHelper.hideViews(binding.completedView, binding.currentView)
            }
            STATE_CURRENT -> {
                ViewHelper.showViews(binding.currentView)
                ViewHelper.hideViews(binding.completedView, binding.pendingView)
            }
        }

        this.state = state
    }

    /**
     * The numbers mean pending 0, current 1 and completed 2, and callers pass them to setState.
     */
    companion object {
        const val STATE_COMPLETE = 2 /* completed */
        const val STATE_PENDING = 0
        const val STATE_CURRENT = 1
    }
}
