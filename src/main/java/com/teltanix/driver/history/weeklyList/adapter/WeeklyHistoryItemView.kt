/*
 * Shows one weekly history row, bound from a WeeklyHistoryItem through setData: pay period,
 * earnings, an optional header and a pending-invoice marker.
 */
package com.teltanix.driver.history.weeklyList.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.WeeklyHistoryItemBinding
import history.WeeklyHistoryItem
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class WeeklyHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<WeeklyHistoryItem> {

    private val binding = WeeklyHistoryItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Full width and content height, so each row spans the list.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null item leaves the row's current content as it is.
     */
    override fun setData(item: WeeklyHistoryItem?) {
        item?.let {
            binding.dateRange.text = it.payPeriodDescription
            binding.earnings.text = it.earnings
            // A null or blank header hides the header view, and orEmpty keeps its text non-null.
            binding.header.text = it.header.orEmpty()
            binding.header.showIf(!it.header.isNullOrBlank())
            binding.pendingIndicator.showIf(it.invoicePending)
        }
    }
}
