/*
 * Shows one selling point's description as a single full-width row that reports itself as
 * non-interactive.
 */
package com.teltanix.driver.marketplaceRideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SellingPointRowBinding as SellingPointRowViewBinding
import sellingpoints.SellingPoint
import us.cylevik.common.contract.BindableView as DataView

class SellingPointRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataView<SellingPoint> {

    private val binding = SellingPointRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row fills its parent's width and wraps its height by default, though a parent may
        // replace these params when adding it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: SellingPoint?) {
        // A null point or a null description sets empty text, so earlier text never stays on a
        // reused row.
        binding.sellingPointDescription.text = data?.description ?: ""
    }

    override fun isInteractive(): Boolean = false
}
