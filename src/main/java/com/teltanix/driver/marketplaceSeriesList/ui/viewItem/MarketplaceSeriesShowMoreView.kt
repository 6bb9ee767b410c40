/*
 * Static list row that inflates a fixed show-more layout at full parent width and ignores all data
 * passed to it. The binding is not stored because nothing in the layout is updated after
 * inflation.
 */
package com.teltanix.driver.marketplaceSeriesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ja.MarketplaceSeriesItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.MarketplaceSeriesShowMoreBinding as MarketplaceSeriesShowMoreViewBinding
class MarketplaceSeriesShowMoreView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<MarketplaceSeriesItem> {

  init {
    MarketplaceSeriesShowMoreViewBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  /**
   * Null and non-null items render the same.
   */
  override fun setData(data: MarketplaceSeriesItem?) = Unit

}
