/*
 * Shows one address row as its position followed by a period, next to the address text. The row
 * spans the parent's width, and the row reports itself as not clickable.
 */
package com.teltanix.driver.view.numberedAddresses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AddressSimpleRowViewBinding
import app.cynorex.NumberedAddress
import us.cylevik.common.contract.BindableView

class NumberedAddressRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<NumberedAddress> {

    private val binding =
        AddressSimpleRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun isItemClickable(): Boolean = false

    init {
        // The width fills the parent and the height wraps the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: NumberedAddress?) {
        // Position 3 shows "3.". With null data, string interpolation yields "null.", and the
        // address text is set to null.
        binding.addressNumber.text = "${data?.position}."
        binding.addressText.text = data?.address
    }
}
