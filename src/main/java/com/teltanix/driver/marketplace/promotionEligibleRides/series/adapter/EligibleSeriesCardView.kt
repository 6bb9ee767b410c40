/*
 * Card view for one series ride: start and end times, estimated earnings, repeating days, a list
 * of stop addresses and optional tags. The binding and address adapter are set up once when the
 * view is built. `reset` hides the tags and `setData` fills the fields. `setData` only shows tags,
 * so a reused card keeps old tags unless `reset` runs first.
 */
package com.teltanix.driver.marketplace.promotionEligibleRides.series.adapter

import adapters.AddressRowAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EligibleSeriesCardBinding
import app.extensions2.hide
import app.extensions2.show
import series.rides.SeriesRideModel
import us.cylevik.common.contract.BindableView

class EligibleSeriesCardView : FrameLayout, BindableView<SeriesRideModel> {
    /**
     * Property initializers run before the constructor body, so `binding` already exists when the
     * adapter is attached below.
     */
    private val binding = EligibleSeriesCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = AddressRowAdapter()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.stopAddressList.adapter = adapter
    }

    override fun reset() {
        hide(binding.tagView)
    }

    /**
     * Null data returns early and leaves whatever was shown before.
     */
    override fun setData(data: SeriesRideModel?) {
        if (data == null)
            return

        with(binding) {
            tripStartTime.text = data.startTime
            tripEndTime.text = data.endTime
            estEarnings.text = data.estEarnings
            repeatingDays.text = data.repeatingDays


            // Layout is let through while the new items go in, then blocked again so the list is
            // not laid out until the next call.
            stopAddressList.suppressLayout(false)
            adapter.setItems(data.addressList.toMutableList())
            stopAddressList.suppressLayout(true)

            // When tags are null the tag view keeps its current visibility.
            data.tags?.let {
                tagView.setTags(it)
                show(tagView)
            }

        }
    }
}
