/*
 * Fills a full-width ride row from the ride part of a RowItem: start and end times, earnings, a
 * stop list fed to a StopAddressAdapter, and optional tags. setData ends by suppressing layout of
 * the stop list. hideLabels lifts that suppression and hides the tags, so the two calls work as a
 * pair.
 */
package com.teltanix.driver.marketplace.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lf.StopAddressAdapter
import us.cylevik.common.contract.BindableView as DataView
import r8.RowItem
import app.extensions2.hide
import app.extensions2.show
import uh.j_2
import app.binding.RideListItemBinding as MarketplaceListRideViewBinding
/**
 * This view will display the details of a ride
 */
class MarketplaceListRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<RowItem> {

    private val binding = MarketplaceListRideViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One adapter per row view, attached once in init. Each bind replaces the adapter's list
     * through submitList rather than creating a new adapter.
     */
    private val stopAdapter = StopAddressAdapter()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.stopAddressList.adapter = stopAdapter
    }

    override fun hideLabels() {
        with(binding) {
            stopAddressList.suppressLayout(false)
            tagView.hide()
        }
    }

    override fun setData(data: RowItem?) {
        data?.ride?.let { ride ->
            with(binding) {
                tripStartTime.text = ride.startTime
                tripEndTime.text = ride.endTime
                estEarnings.text = ride.earnings
                stopAdapter.submitList(j_2.b0(ride.stops))
                // Tags are shown only when the list is non-null. A null list leaves the tag view
                // as it was, and hideLabels is the call that hides it.
                ride.tags?.let {
                    tagView.setTags(it)
                    tagView.show()
                }
                // Suppressed only after the new stops are submitted, and it stays suppressed until
                // hideLabels calls suppressLayout(false).
                stopAddressList.suppressLayout(true)
            }
        }
    }
}
