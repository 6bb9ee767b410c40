/*
 * Inflates an empty-state layout into itself and passes taps on its retry button to whatever
 * Listener is assigned at tap time; with no listener set, taps do nothing.
 */
package com.teltanix.driver.marketplaceSeriesList.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.MarketplaceSeriesEmptyBinding as MarketplaceSeriesEmptyViewBinding
/**
 * Empty state view whose retry button notifies the [listener].
 */
class MarketplaceSeriesEmptyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding: MarketplaceSeriesEmptyViewBinding =
    MarketplaceSeriesEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: Listener? = null

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    // The method reference fits View.OnClickListener's single View parameter, which notifyListener
    // accepts but does not read.
    binding.retryButton.setOnClickListener(::notifyListener)
  }

  private fun notifyListener(v: View) {
    listener?.onRetry()
  }

  interface Listener {
    fun onRetry()
  }
}
