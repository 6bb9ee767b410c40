/*
 * List row that shows one ride item. setData fills the time, earnings and repeating-day texts,
 * hands the stops to a StopAddressAdapter and shows tags when there are any, then freezes the stop
 * list's layout. reset undoes the tag visibility and layout freeze that setData can leave behind.
 */
package com.teltanix.driver.marketplaceSeriesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ja.MarketplaceSeriesItem
import lf.StopAddressAdapter
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.hide
import app.extensions2.show
import app.binding.MarketplaceSeriesRideBinding as MarketplaceSeriesRideViewBinding
class MarketplaceSeriesRideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<MarketplaceSeriesItem> {

  private val binding = MarketplaceSeriesRideViewBinding
    .inflate(LayoutInflater.from(context), this, true)
  private val stopAdapter = StopAddressAdapter()

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    binding.stopAddressList.adapter = stopAdapter
  }

  override fun reset() {
    // Undoes the layout suppression that setData applies after submitting stops.
    binding.stopAddressList.suppressLayout(false)
    binding.tagView.hide()
  }

  override fun setData(data: MarketplaceSeriesItem?) {
    data?.ride?.let {
      binding.tripStartTime.text = it.startTime
      binding.tripEndTime.text = it.endTime
      binding.estEarnings.text = it.earnings
      binding.repeatingDays.text = it.repeatingDays
      // toList() gives the adapter a new list instead of the item's own collection.
      stopAdapter.submitList(it.stopAddresses.toList())
      // The tag view is shown only for non-null tags; otherwise it keeps its prior visibility,
      // which reset sets to hidden.
      it.tags?.let { tags ->
        binding.tagView.setTags(tags)
        binding.tagView.show()
      }
      // Freezes the stop list's layout after its addresses are submitted, until reset lets it lay
      // out again.
      binding.stopAddressList.suppressLayout(true)
    }
  }

}
