/*
 * Card with one button that forwards clicks to an optional listener, and whose button the caller
 * can enable or disable.
 */
package com.teltanix.driver.marketplaceRideDetails.seriesInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SeriesInfoCardBinding as ViewSeriesInfoCardBinding
class SeriesInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSeriesInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until a caller sets it, and clicks made while it is null do nothing.
     */
    var listener: Listener? = null

    init {
        binding.showSeriesButton.setOnClickListener {
            listener?.onSeriesInfoClicked()
        }
    }

    fun setShowButtonEnabled(enabled: Boolean) {
        // A disabled button takes no clicks, so the listener is not called while it is off.
        binding.showSeriesButton.isEnabled = enabled
    }

    interface Listener {
        fun onSeriesInfoClicked()
    }
}
