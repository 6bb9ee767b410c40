/*
 * Non-selectable list row that inflates its header layout into itself at full parent width. On
 * setData it copies the item's header title into its text view and changes nothing else.
 */
package com.teltanix.driver.marketplaceSeriesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ja.MarketplaceSeriesItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.MarketplaceSeriesHeaderBinding as MarketplaceSeriesHeaderViewBinding
class MarketplaceSeriesHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<MarketplaceSeriesItem> {

  private val binding = MarketplaceSeriesHeaderViewBinding
    .inflate(LayoutInflater.from(context), this, true)

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  /**
   * Null data or a null header leaves the previously shown title in place.
   */
  override fun setData(data: MarketplaceSeriesItem?) {
    data?.header?.let {
      binding.headerTitle.text = it.title
    }
  }

  override fun isSelectable(): Boolean = false

}
