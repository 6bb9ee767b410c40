/*
 * List row for one ride. setData copies the ride model's times, earnings, promo flag, tags and
 * stop addresses into the views, and reset clears the tag and layout state before reuse. Stop
 * addresses go through one AddressRowAdapter that is created per row.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import adapters.AddressRowAdapter
import app.binding.RideListItemBinding
import ridelist.model.RideListEntry
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf

class MarketplaceListRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {
    private val binding = RideListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = AddressRowAdapter()

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.stopAddressList.adapter = adapter
    }

    /**
     * Re-enables layout of the stop list that setData suppressed and hides the tags, so a ride
     * without tags does not show the previous ride's tags.
     */
    override fun reset() {
        binding.stopAddressList.suppressLayout(false)
        binding.tagView.hide()
    }

    override fun setData(data: RideListEntry?) {
        data?.rideModel?.let {
            binding.tripStartTime.text = it.startTime
            binding.tripEndTime.text = it.endTime
            binding.estEarnings.text = it.estEarnings
            // The adapter gets a new mutable copy of the address list, not the model's list.
            adapter.setItems(it.addressList.toMutableList())
            binding.promoIndicator.showIf(it.includesPromotion)
            it.tags?.let { tags ->
                binding.tagView.setTags(tags)
                binding.tagView.show()
            }

            // Layout of the stop list is frozen once its items are set; reset lifts it again.
            binding.stopAddressList.suppressLayout(true)
        }
    }
}
