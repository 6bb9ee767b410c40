/*
 * Displays one cancellation reason as a checkable row. setData copies the reason text and its
 * selected flag into the inflated binding. A tap on the inner reason control is re-dispatched as a
 * click on the row itself.
 */
package com.teltanix.driver.tripCancellationWarning.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CancelReasonRowBinding
import cancellation.CancellationReason
import us.cylevik.common.contract.BindableView

class CancelReasonRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<CancellationReason> {

    private val binding = CancelReasonRowBinding.inflate(LayoutInflater.from(context), this, true)
    private var reason: CancellationReason? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.reason.setOnClickListener { performRowClick() }
    }

    override fun setData(item: CancellationReason?) {
        // A null item returns early, so the row keeps whatever text and checked state it showed
        // before.
        if (item == null) {
            return
        }
        this.reason = item
        binding.reason.text = item.reason
        binding.reason.isChecked = item.selected
    }

    private fun performRowClick() {
        callOnClick()
    }
}
