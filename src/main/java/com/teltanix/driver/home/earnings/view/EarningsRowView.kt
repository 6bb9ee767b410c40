/*
 * Binds an EarningsSummary into a row with its period title and earnings text. Unlike the other
 * rows here, null data is not skipped: both fields are set from null.
 */
package com.teltanix.driver.home.earnings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EarningsRowBinding
import driver.earnings.EarningsSummary
import us.cylevik.common.contract.BindableView

class EarningsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EarningsSummary> {

    /**
     * The inflated views are attached to this FrameLayout.
     */
    private val binding = EarningsRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Full width, with the height following the content.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: EarningsSummary?) {
        binding.title.text = data?.earningPeriod
        binding.earnings.text = data?.earnings
    }

}
