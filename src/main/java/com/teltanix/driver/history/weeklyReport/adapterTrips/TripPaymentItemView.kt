/*
 * Binds a TripPaymentItem into a trip row: date range, earnings, ride info, a pending indicator
 * and an optional tag container. setData only ever shows the tag container, and reset is what
 * hides it. So a reused view should be reset before it is rebound, or an item without tags keeps
 * the previous item's tags visible.
 */
package com.teltanix.driver.history.weeklyReport.adapterTrips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewTripPaymentItemBinding
import app.extensions2.hide
import app.extensions2.nullIfEmpty
import app.extensions2.show
import app.extensions2.showIf
import solnolin.TripPaymentItem
import us.cylevik.common.contract.BindableView

class TripPaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TripPaymentItem> {
    private val binding = ViewTripPaymentItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Runs the inherited reset, then hides the tags so the next setData starts with them hidden.
     */
    override fun reset() {
        super.reset()
        binding.tagContainer.hide()
    }

    override fun setData(data: TripPaymentItem?) {
        if(data == null) {
            return
        }
        binding.dateRange.text = data.dateRange
        binding.earnings.text = data.earnings
        binding.description.text = data.rideInfo
        // The indicator follows invoicePending on every bind.
        binding.pendingIndicator.showIf(data.invoicePending)
        // If tags is null, or nullIfEmpty yields null, the container is left untouched.
        data.tags?.nullIfEmpty()?.let {
            binding.tagContainer.show()
            binding.tagContainer.setTags(it)
        }
    }

}
