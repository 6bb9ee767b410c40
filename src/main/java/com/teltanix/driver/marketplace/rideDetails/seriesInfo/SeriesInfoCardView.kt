/*
 * Card with one button whose taps go to an optional listener's onDetailsClick. With no listener
 * set, a tap does nothing.
 */
package com.teltanix.driver.marketplace.rideDetails.seriesInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SeriesInfoCardBinding

class SeriesInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

  private val binding = SeriesInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: Listener? = null

  init {
    binding.showSeriesButton.setOnClickListener { onActionClick(it) }
  }

  /**
   * A disabled button takes no clicks, so the listener is not called while it is off.
   */
  fun setButtonEnabled(enabled: Boolean) {
    binding.showSeriesButton.isEnabled = enabled
  }

  private fun onActionClick(view: View) {
    listener?.onDetailsClick()
  }

  interface Listener {

    fun onDetailsClick()
  }
}
