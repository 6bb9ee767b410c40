/*
 * Shows one selling point as a full-width row whose height fits its content. setData copies the
 * item's text into the row's label, and a null item or null text leaves the earlier text in place.
 * isEmpty always answers false, so the row never reports itself as empty.
 */
package com.teltanix.driver.marketplaceSeriesDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import da.SellingPointItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.SellingPointRowBinding

class SeriesSellingPointRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<SellingPointItem> {

    /**
     * Inflating with attachToParent true makes the row layout a child of this FrameLayout.
     */
    private val binding = SellingPointRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun isEmpty() = false

    override fun setData(data: SellingPointItem?) {
        with(binding) {
            data?.text?.let { sellingPoint.text = it }
        }
    }
}
