/*
 * Shows one selling point's text as a single row that fills its parent's width, wraps its height
 * and does not react to taps.
 */
package com.teltanix.driver.marketplace.seriesRideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SeriesSellingPointRowBinding
import app.series4.SellingPoint
import us.cylevik.common.contract.BindableView

class SeriesSellingPointRowView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle), BindableView<SellingPoint>
{
    /**
     * Layout params are set here so the row spans the full width even when it is created in code.
     */
    init {
        layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    private val binding = SeriesSellingPointRowBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: SellingPoint?) {
        binding.text.apply {
            // Null data or null text leaves the previous text in place rather than clearing it.
            data?.text?.let { text = it }
        }
    }

    override fun isItemClickable(): Boolean = false
}
