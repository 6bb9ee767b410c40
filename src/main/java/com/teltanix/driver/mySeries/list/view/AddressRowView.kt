/*
 * Shows one SeriesAddress as a full-width row holding a single text label. The binding is inflated
 * and attached to this FrameLayout when the view is built, and setData only copies the address
 * string. A null address leaves the label empty.
 */
package com.teltanix.driver.mySeries.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView
import app.binding.AddressItemGreenDotBinding
import app.trips.SeriesAddress

class AddressRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<SeriesAddress> {

    private val binding = AddressItemGreenDotBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(address: SeriesAddress?) {
        binding.label.text = address?.address
    }

    override fun isItemClickable(): Boolean = false
}
