/*
 * Binds a PaymentRecord into an inflated row showing its description, earnings and a memo-and-date
 * line. If data is null, setData returns early and leaves whatever was shown before.
 */
package com.teltanix.driver.history.weeklyReport.adapterOtherPayments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.OtherPaymentsItemBinding
import payments.PaymentRecord
import us.cylevik.common.contract.BindableView

class OtherPaymentsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<PaymentRecord> {
    /**
     * Passing this with attach true makes the inflated layout's views children of this
     * FrameLayout.
     */
    private val binding = OtherPaymentsItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Sets the row to fill its parent's width, with its height following the content.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: PaymentRecord?) {
        if (data == null) {
            return
        }

        binding.description.text = data.description
        binding.earnings.text = data.earnings

        // show memo if present, else just show the date
        val memo = data.memo
        // A memo with text gives "Tip • " followed by the date. A null, empty or whitespace-only
        // memo shows the date alone.
        binding.memo.text =
            if (!memo.isNullOrBlank()) {
                "$memo • ${data.date}"
            } else {
                data.date
            }

    }
}
