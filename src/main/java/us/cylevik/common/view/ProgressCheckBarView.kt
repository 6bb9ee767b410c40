/*
 * Shows a progress bar with two circle icons; setProgress animates the bar to the given value and,
 * from 100 up, swaps the incomplete circle for the complete one and recolors the bar.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ProgressCheckBarBinding
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show

/**
 * Custom progress view with progress and completion check
 */
class ProgressCheckBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** init binding */
    private val binding: ProgressCheckBarBinding = ProgressCheckBarBinding.inflate(LayoutInflater.from(context), this, true)

    private val colorIncomplete by lazyContextColor(R.color.theme)
    private val colorComplete by lazyContextColor(R.color.green_mountain_meadow)

    fun setProgress(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
        // Example: 100 or 120 shows the complete circle, while 99 keeps the incomplete one. Each
        // branch sets both circles and the color, so repeated calls in any order leave one
        // consistent state.
        if (progress >= 100) {
            binding.completeCircle.show()
            binding.incompleteCircle.hide()
            binding.progressIndicator.setIndicatorColor(colorComplete)
        } else {
            binding.incompleteCircle.show()
            binding.completeCircle.hide()
            binding.progressIndicator.setIndicatorColor(colorIncomplete)
        }
    }

}
