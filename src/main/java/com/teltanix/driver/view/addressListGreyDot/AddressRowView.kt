/*
 * Displays one address row as a single label inside a FrameLayout, filled through the BindableView
 * contract. The layout is inflated and attached when the view is built, and each setData call
 * replaces the label text with the model's label.
 */
package com.teltanix.driver.view.addressListGreyDot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.address.AddressRow
import app.binding.AddressItemGreyDotBinding
import us.cylevik.common.contract.BindableView

class AddressRowView : FrameLayout, BindableView<AddressRow> {

    /**
     * Passing true as the last argument attaches the inflated layout as a child of this view, so
     * no addView call is needed.
     */
    private val binding: AddressItemGreyDotBinding = AddressItemGreyDotBinding.inflate(LayoutInflater.from(context), this,true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(model: AddressRow?) {
        // A null model sets the label text to null, which clears it rather than keeping the
        // previous row's text.
        binding.label.text = model?.label()
    }

    // Address rows never report themselves as selectable.
    override fun isItemClickable(): Boolean {
        return false
    }
}
