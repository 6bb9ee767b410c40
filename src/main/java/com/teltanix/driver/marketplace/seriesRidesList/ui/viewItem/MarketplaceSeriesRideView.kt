/*
 * Series ride row, bound from the series part of a SeriesListItem. setData fills the time,
 * earnings and repeating-day texts, hands the stop addresses to a nested list's AddressRowAdapter,
 * shows tags when present, then suppresses the nested list's layout; reset undoes the tag and
 * layout changes.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import adapters.AddressRowAdapter
import app.binding.MarketplaceSeriesRideBinding
import app.marketplace.seriesrides.SeriesListItem
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show

class MarketplaceSeriesRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<SeriesListItem> {
    private val binding = MarketplaceSeriesRideBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One adapter per row view, attached to the nested list in init and refilled on each setData.
     */
    private val adapter = AddressRowAdapter()

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.stopAddressList.adapter = adapter
    }

    /**
     * Puts the view back to its unbound state: layout enabled again and tags hidden, since setData
     * only ever shows them.
     */
    override fun reset() {
        binding.stopAddressList.suppressLayout(false)
        binding.tagView.hide()
    }

    override fun setData(data: SeriesListItem?) {
        // Data without a series changes nothing.
        data?.series?.let {
            binding.tripStartTime.text = it.startTime
            binding.tripEndTime.text = it.endTime
            binding.estEarnings.text = it.estEarnings
            binding.repeatingDays.text = it.repeatingDays
            adapter.setItems(it.addressList.toMutableList())
            // A null tag list leaves the tag view as reset left it, hidden.
            it.tags?.let { tags ->
                binding.tagView.setTags(tags)
                binding.tagView.show()
            }
            // Runs after the address items are set, so the nested list stays frozen with the new
            // rows until reset enables layout again.
            binding.stopAddressList.suppressLayout(true)
        }
    }
}
