/*
 * A frame view that inflates an address row layout into itself and shows a single AddressItem's
 * text in the row's label.
 */
package com.teltanix.driver.mySeriesNew.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AddressItemGreenDotBinding
import model.AddressItem
import us.cylevik.common.contract.BindableView as DataView

/**
 * Generic content for an address row
 */
internal class AddressRowView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle), DataView<AddressItem> {
    /**
     * Inflated with attachToParent set to true, so the row layout becomes this frame's child as
     * soon as the view is constructed.
     */
    private val binding = AddressItemGreenDotBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Setting params on the view itself means a parent that adds it without its own params
        // gives it full width and content height.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: AddressItem?) {
        // A null item clears the label, because the safe call yields null text.
        binding.label.text = item?.text()
    }

    override fun isSelectable(): Boolean = false
}
